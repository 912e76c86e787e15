/*
 * Computes message digests of a file's contents or a string's bytes and renders them as text. The
 * algorithm name and the digit table both come from StringDecoder. Any failure is printed and
 * reported as a null result rather than thrown.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    public static String digestOfFile(File f) {
        String result = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            // The whole file is mapped read-only in one region sized by f.length(), so the digest
            // sees every byte without copying it into an array.
            MappedByteBuffer bb = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, f.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(bb);
            BigInteger bi = new BigInteger(1, digest.digest());
            // BigInteger drops leading zero bytes, so the width pads back to two characters per
            // digest byte; a 16-byte digest gives "%032x".
            result = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even when mapping or hashing failed, but only if opening it
            // succeeded.
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String digestOfString(String text) {
        String digestText = null;
        try {
            // A null text throws here, and the catch leaves the result null.
            digestText = new String(text);
            // getBytes uses the platform default charset, so the same text can hash differently on
            // another platform.
            digestText = encodeBytes(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(digestText.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return digestText;
    }

    public static String encodeBytes(byte[] bytes) {
        StringBuffer encoded = new StringBuffer();
        // Each byte becomes two table entries in order, and an empty array gives an empty string.
        for (int i = 0; i < bytes.length; i++) {
            encoded.append(encodeByte(bytes[i]));
        }
        return encoded.toString();
    }

    // Lookup table indexed by the high and low nibble of a byte
    private static final String[] nibbleTable = { StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) ,StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) };

    private static String encodeByte(final byte b) {
        // Adding 256 maps a negative signed byte to 0..255; for -1, n is 255, giving indices 15
        // and 15.
        int n = b;
        if (n<0)
            n = b + 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return nibbleTable[d1] + nibbleTable[d2];
    }

}
