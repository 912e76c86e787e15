/*
 * Static numeric helpers with no shared state. They cover a digit-only check, a size formatter
 * that steps through 1024-based units, an array maximum, and rounding to one decimal place. Three
 * String.format wrappers use patterns from StringDecoder.decode. Unit suffixes are also appended
 * from decoded strings.
 */
package com.syvetor.base.utils;

import java.math.BigDecimal;

import com.syvetor.vipgift.StringDecoder;

public class NumberUtils {

    /**
     * Character.isDigit accepts any Unicode digit, not only ASCII 0-9. An empty string passes the
     * loop and returns true.
     */
    public static boolean isDigits(String str) {
        if (str == null) {
            return false;
        }
        int sz = str.length();
        for (int i = 0; i < sz; i++) {
            if (Character.isDigit(str.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Divides by 1024 per unit until the next unit would be below 1, then rounds HALF_UP to
     * decimalPlacesAccuracy places and appends that unit's decoded suffix. Below 1024 the raw
     * double is printed without rounding. Example: 1536 with 1 place gives KB 1.5 and MB under 1,
     * so the result is "1.5" plus the suffix.
     */
    public static String formatFileSize(double size, int decimalPlacesAccuracy) {
        double KB = size / 1024;
        double MB, GB, TB;
        String fileSize;
        if (KB < 1) {
            fileSize = size + StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            MB = KB / 1024;
            if (MB < 1) {
                BigDecimal bigDecimal = new BigDecimal(Double.toString(KB));
                fileSize = bigDecimal.setScale(decimalPlacesAccuracy, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {}, new byte[] {});
            } else {
                GB = MB / 1024;
                if (GB < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(MB));
                    fileSize = bigDecimal.setScale(decimalPlacesAccuracy, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {}, new byte[] {});
                } else {
                    TB = GB / 1024;
                    if (TB < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(GB));
                        fileSize = bigDecimal.setScale(decimalPlacesAccuracy, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {}, new byte[] {});
                    } else {
                        // This branch builds the BigDecimal from the double itself, not from
                        // Double.toString, so rounding starts from the exact binary value.
                        BigDecimal bigDecimal = new BigDecimal(TB);
                        fileSize = bigDecimal.setScale(decimalPlacesAccuracy, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                }
            }
        }
        return fileSize;
    }

    /**
     * The array must be non-empty, since array[0] throws on an empty array. Starting j at 0 only
     * compares the first element with itself.
     */
    public static int max(int[] array) {
        // Finds and returns max
        int max = array[0];
        for (int j = 0; j < array.length; j++) {
            if (array[j] > max) {
                max = array[j];
            }
        }
        return max;
    }

    public static String formatFixed(double d) {
        return String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), d);
    }

    public static String formatPrecise(double d) {
        return String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), d);
    }

    public static String formatShort(double d) {
        return String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), d);
    }

    public static double roundOneDecimal(double d) {
        // new BigDecimal(d) keeps the exact binary value before rounding, so 0.15, stored as
        // slightly less than 0.15, rounds down to 0.1.
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }
}
