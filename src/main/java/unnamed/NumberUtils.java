/*
 * Static helpers for digit checks and display formatting, with no shared state. formatFileSize
 * divides by 1024 step by step to choose a unit and rounds half up to the requested number of
 * decimals. formatAmount, formatPercentage and formatScore pass the value to String.format with a
 * decoded pattern, using the default locale, so the decimal separator can differ by device.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {
    public static boolean isNumeric(final String str) {
        long time = System.currentTimeMillis();
        boolean result = true;
        // Null gives false; an empty string gives true because the loop never runs.
        if (str == null) {
            result = false;
        } else {
            for (int i = 0; i < str.length(); ++i) {
                // Character.isDigit also accepts non-ASCII Unicode digits, while a sign or decimal
                // point gives false.
                if (!Character.isDigit(str.charAt(i))) {
                    result = false;
                    break;
                }
            }
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatFileSize(final double size, final int num) {
        long time = System.currentTimeMillis();
        String result;
        final double kb;
        final double mb;
        final double gb;
        final double tb;
        // Example: 1536 gives kb 1.5 and mb below 1, so the kb branch returns 1.50 for num 2 plus
        // its suffix; values under 1024 are printed with Double's own text, unrounded, such as
        // 512.0.
        if ((kb = size / 1024.0) < 1.0) {
            result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if ((mb = kb / 1024.0) < 1.0) {
            // Double.toString gives the shortest decimal form, so rounding works on the printed
            // value and not on the binary expansion.
            result = new BigDecimal(Double.toString(kb)).setScale(num,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if ((gb = mb / 1024.0) < 1.0) {
            result = new BigDecimal(Double.toString(mb)).setScale(num,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if ((tb = gb / 1024.0) < 1.0) {
            result = new BigDecimal(Double.toString(gb)).setScale(num,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // This branch builds BigDecimal from the exact binary value of tb, not from its
            // Double.toString text.
            result = new BigDecimal(tb).setScale(num, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int maxOf(final int[] array) {
        long time = System.currentTimeMillis();
        // Needs a non-null, non-empty array; an empty one throws ArrayIndexOutOfBoundsException
        // here.
        int max = array[0];
        for (final int item : array) {
            if (item > max) {
                max = item;
            }
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public static String formatAmount(final double amount) {
        long time = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatPercentage(final double ratio) {
        long time = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatScore(final double score) {
        long time = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), score);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static double roundToOneDecimal(final double value) {
        long time = System.currentTimeMillis();
        // new BigDecimal(double) keeps the exact binary value: 0.25 rounds to 0.3, but 0.15,
        // stored just below 0.15, rounds to 0.1.
        double result = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
