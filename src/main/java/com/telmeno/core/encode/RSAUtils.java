/*
 * Decrypts Base64 text that was RSA-encrypted in fixed-size blocks, using a Base64 PKCS#8 private
 * key and PKCS#1 v1.5 padding, and reads the joined plain bytes as UTF-8.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA decryption with a Base64 PKCS#8 private key. */
public final class RSAUtils {
    private RSAUtils() {
    }

    /** The text of the Base64 cipher, decrypted block by block; null when the key or the cipher is bad. */
    public static String decryptByPrivate(String cipherText, String privateKey) {
        try {
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
            // Each cipher block is as long as the modulus in bytes: a 2048-bit key gives 256-byte
            // blocks, so 512 input bytes make two blocks.
            int block = key.getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                // doFinal returns the cipher to its initialised state, so one cipher decrypts
                // every block; the min only shortens a trailing partial block.
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
