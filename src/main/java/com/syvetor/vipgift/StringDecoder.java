/*
 * Turns the given bytes into text as UTF-8 and ignores the key; decrypt does the same by calling
 * decode.
 */
package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's hidden-string decoder: it decodes nothing. It gives back the given bytes as text,
 * undecoded, so a hidden string whose bytes are empty reads as "".
 */
public final class StringDecoder {

    /**
     * Private, so the class is used only through its static methods.
     */
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        // Malformed UTF-8 bytes become replacement characters rather than raising an error.
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
