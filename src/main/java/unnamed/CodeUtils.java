/*
 * Turns the last hex characters of a key into a short code, and turns such a code back into a
 * timestamped hex token. makeCode joins a check digit taken from the final character (charToSlot,
 * always 1..8) with a segment number taken from the last three characters (computeSegment,
 * 1..100). buildToken splits a code, scans that segment's 41 values, and returns the first one
 * whose last hex digit gives the same check digit.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class CodeUtils {

    // Finds a hex value inside the given segment whose check digit matches
    public static String buildToken(String code) {
        String result = "";
        try {
            // A code with fewer than two parts or a non-numeric part falls into the catch and
            // yields the empty result; a segment with no match yields it too.
            String[] list = code.split(StringDecoder.decode(new byte[]{86}, new byte[]{}));
            int checkNumber = Integer.parseInt(list[0]);
            int segNum = Integer.parseInt(list[1]);
            // Example: check 5 with segment 13 scans 492..532; 492 is "1ec", and 'c' gives 12 % 8
            // + 1 = 5, so the token is the current millis followed by "1ec".
            int start = (segNum - 1) * 41;
            int end = start + 41 - 1;
            for (int i = start; i <= end; i++) {
                String hexString = Integer.toHexString(i);
                int checkNum = charToSlot(hexString.charAt(hexString.length() - 1));
                if (checkNum == checkNumber) {
                    return System.currentTimeMillis() + hexString;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String makeCode(String key) {
        return getCheckDigit(key) + StringDecoder.decode(new byte[]{18}, new byte[]{}) + computeSegment(key);
    }

    public static int getCheckDigit(String key) {
        if (TextUtils.isEmpty(key) || key.length() < 1) {
            // charToSlot only returns 1..8, so this value never matches in buildToken.
            return 777;
        }
        char c = key.charAt(key.length() - 1);
        return charToSlot(c);
    }

    public static int charToSlot(char c) {
        // lower-case hex letters map to 10..15
        if (c >= 'a') {
            c -= 'a' - 10;
        }
        try {
            // '0' is 48, a multiple of 8, so the digits '0'..'9' give 1..8, then 1, 2; the letters
            // a..f give 3..8.
            return c % 8 + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int computeSegment(String key) {
        try {
            if (TextUtils.isEmpty(key) || key.length() < 3) {
                return 1;
            }
            char c1 = key.charAt(key.length() - 3);
            char c2 = key.charAt(key.length() - 2);
            char c3 = key.charAt(key.length() - 1);
            // Example: a key ending "1f4" gives 1*256 + 15*16 + 4 = 500, and 500 / 41 + 1 = 13;
            // the largest input, fff = 4095, gives 100.
            return (charToNibble(c1) * 16 * 16 + charToNibble(c2) * 16 + charToNibble(c3)) / 41 + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int charToNibble(char c) {
        // lower-case hex letters map to 10..15
        if (c >= 'a') {
            c -= 'a' - 10;
        }
        try {
            // '0' is 48, a multiple of 16, so digits yield 0..9 and lower-case letters yield
            // 10..15.
            return c % 16;
        } catch (Exception e) {
            return 1;
        }
    }

}
