/*
 * Everything is keyed off CommonParamsBuilder.secret(). sign hashes the secret followed by the
 * JSON text. The cipher uses the MD5 of the secret as its AES key, with text carried as Base64
 * without line breaks. encode hashes the text alone.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import com.telmeno.core.base.net.CommonParamsBuilder;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing and AES body encryption of the ad core's requests, keyed by the secret setting.
 */
public class EncodeUtils {

    public static String sign(JSONObject json) {
        // The JSON text is hashed as written, so the same content with keys in another order gives
        // a different signature.
        return hex(digest(CommonParamsBuilder.secret() + json.toString()));
    }

    public static String encrypt(String text) {
        try {
            // The output is Base64 without line breaks, which is the form decrypt expects.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text) {
        try {
            // A wrong key or corrupted input throws, and the failure is wrapped in
            // IllegalStateException.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file-name-safe key for a text (an URL): its MD5 in hex. */
    public static String encode(String text) {
        return hex(digest(text));
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // MD5 gives 16 bytes, so the key is AES-128. The secret is read on each call, so changing
        // appSecret changes the key for later calls and older ciphertext no longer decrypts.
        cipher.init(mode, new SecretKeySpec(digest(CommonParamsBuilder.secret()), "AES"));
        return cipher;
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        // Always 32 lowercase hex characters, with leading zeros kept.
        return String.format("%032x", new BigInteger(1, bytes));
    }
}
