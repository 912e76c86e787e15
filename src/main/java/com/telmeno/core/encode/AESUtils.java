/*
 * Delegates to EncodeUtils.encrypt, which wraps every failure in an unchecked
 * IllegalStateException.
 */
package com.telmeno.core.encode;

/**
 * AES encryption of request payloads (the same cipher as {@link EncodeUtils}).
 */
public class AESUtils {
    public static String encrypt(String text) throws Exception {
        return EncodeUtils.encrypt(text);
    }
}
