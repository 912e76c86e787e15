/*
 * Encrypts and decrypts text with a javax.crypto Cipher and carries the ciphertext as Base64 text.
 * Both public methods first pass the key and IV strings through padIv, which fits them to 16
 * characters. They then build the key spec and cipher from names returned by StringDecoder.decode.
 * A round trip only works when decrypt gets the same key and IV strings that encrypt got.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class AesCrypto {

    /**
     * 加密
     * 
     * @param content 需要加密的内容
     * @param password 加密密码
     */
    public static String encrypt(String content, String password, String vi) throws Exception {
        vi = padIv(vi);
        password = padIv(password);
        // The key bytes use the platform default charset while the content uses UTF-8, so a key
        // with non-ASCII characters depends on the device charset.
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
        IvParameterSpec iv = new IvParameterSpec(vi.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key,iv);
        byte[] byteContent = content.getBytes(StandardCharsets.UTF_8);
        byte[] result = cipher.doFinal(byteContent);
        // NO_WRAP keeps the Base64 output on one line without line breaks; decrypt reads it back
        // with Base64.DEFAULT, which accepts that form.
        byte[] byteRresult = Base64.encode(result, Base64.NO_WRAP);
        content = new String(byteRresult, StandardCharsets.UTF_8);
        return content.trim();
    }

    /**
     * 解密
     * 
     * @param content 待解密内容
     * @param password 解密密钥
     */
    public static String decrypt(String content, String password, String vi) throws Exception {
        vi = padIv(vi);
        password = padIv(password);
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
        IvParameterSpec iv = new IvParameterSpec(vi.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key,iv);
        byte[] byteRresult = Base64.decode(content, Base64.DEFAULT);
        byte[] result = cipher.doFinal(byteRresult);
        content = new String(result, StandardCharsets.UTF_8);
        return content;
    }

    /**
     * Fits a string to 16 characters. Shorter input gets (16 minus length) copies of the decoded
     * pad text put in front, longer input keeps only its first 16 characters, and exactly 16
     * passes through unchanged. Example: a 10-character key gives spaceCount -6, so six pad copies
     * are prepended. A null argument fails at length().
     */
    private static String padIv(String standardData) {
        int spaceCount = standardData.length() - 16;
        StringBuilder padStringBuilder = null;
        if (spaceCount < 0) {
            spaceCount = -spaceCount;
            padStringBuilder = new StringBuilder("");
            for (int i = 0; i < spaceCount; i++) {
                padStringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return padStringBuilder.append(standardData).toString();
        } else if (spaceCount > 0) {
            return standardData.substring(0, 16);
        }
        return standardData;
    }

}
