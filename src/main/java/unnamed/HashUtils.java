/*
 * Computes message digests of files and strings and renders them as hex text, using a digest
 * algorithm that MessageDigest looks up by name. fileMd5 maps the whole file read-only into
 * memory, feeds the buffer to the digest, and formats the result as zero-padded hex through
 * BigInteger. stringMd5 digests the string's bytes and converts them with bytesToHex, which maps
 * each byte to two entries of the HEX_DIGITS table. Both digest methods return null when any
 * exception occurs.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * byteToHex indexes this table with values 0 to 15, so it must hold exactly sixteen entries in
     * digit order. Their order sets the characters that bytesToHex and stringMd5 produce.
     */
    private static final String[] HEX_DIGITS = {StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};

    /**
     * Returns null if the file is missing, unreadable or cannot be mapped. The stream is closed in
     * the finally block whether or not hashing succeeded.
     */
    public static String fileMd5(File file) {
        long startTime = System.currentTimeMillis();
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps from offset 0 to the file's full length in one call. FileChannel.map rejects
            // sizes above Integer.MAX_VALUE, so larger files end in the catch block and yield
            // null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            md5.update(byteBuffer);
            // Signum 1 makes the digest read as a non-negative number, so a first byte with its
            // high bit set does not produce a minus sign.
            BigInteger bi = new BigInteger(1, md5.digest());
            // The width is twice the digest length. For a 16-byte digest the pattern becomes
            // "%032x", so a digest starting with byte 0x00 still yields 32 characters and not a
            // shortened string.
            value = String.format("%0" + md5.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284616L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }

    /**
     * A null str makes new String throw before value is assigned; the exception is caught and null
     * is returned.
     */
    public static String stringMd5(String str) {
        long startTime = System.currentTimeMillis();
        String value = null;
        try {
            value = new String(str);
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset (UTF-8 on Android), so the same text
            // can hash differently from a digest taken over another encoding.
            value = bytesToHex(md5.digest(value.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284616L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }

    /**
     * Produces two characters per byte: an empty array gives an empty string. A null array throws,
     * since there is no catch here.
     */
    public static String bytesToHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(byteToHex(bytes[i]));
        }
        String value = stringBuffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284616L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }

    private static String byteToHex(byte bt) {
        int n = bt;
        long startTime = System.currentTimeMillis();
        // Java bytes are signed, so this shifts them into 0..255. For example, byte -1 becomes
        // 255, giving d1 = 15 and d2 = 15, while 0x3A (58) gives d1 = 3 and d2 = 10.
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        String value = HEX_DIGITS[d1] + HEX_DIGITS[d2];
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284616L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }
}
