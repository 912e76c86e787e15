/*
 * Formats text for display: hard-wraps a string to a measured pixel width by inserting line breaks
 * one character at a time, cleans and checks strings with patterns from StringDecoder, and builds
 * spannable text with size, color and strikethrough spans. Prices are rounded half-up to two
 * places with BigDecimal and then passed to formatDouble, which prints whole numbers as int when
 * the string form ends with a decoded suffix. The count formatters parse an int and scale large
 * values by one million or ten thousand through decoded format strings, returning "" when parsing
 * fails.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextFormatUtils {

    /**
     * 通过测量  input 字符串宽度实现自动换行
     */
    public static void setTextAutoWrap(TextView view, String input) {
        // A width of 0 makes setTextWrapped measure the view's own unconstrained width.
        setTextWrapped(view, input, 0);
    }

    /**
     * 通过测量  input 字符串宽度实现自动换行
     */
    public static void setTextWrapped(TextView view, String input, int maxWidth) {
        String cleaned = cleanText(input);
        float   unAppendedWidth;
        Paint p        = view.getPaint();
        if (maxWidth==0) {
            // The raw input is set and measured UNSPECIFIED so the measured width is the text's
            // natural width; padding is then subtracted. Wrapping itself is applied to the cleaned
            // text.
            view.setText(input);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            maxWidth      = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight();
        }
        if (maxWidth <= 0) {
            // A width of zero or less, for example when padding reaches the measured width, shows
            // the raw input unwrapped.
            view.setText(input);
            return;
        } else {
            // Removing \r first lets CRLF input split into the same lines as LF input.
            String[]      lines   = cleaned.replaceAll("\r", "").split("\n");
            StringBuilder newText = new StringBuilder();
            String        value;
            char          ch;

            for (String line : lines) {
                if (p.measureText(line) <= maxWidth) {
                    newText.append(line);
                } else {
                    unAppendedWidth = 0;

                    // Greedy per-character fit: with maxWidth 100 and 40-pixel characters, the
                    // first two fit (80), the third reaches 120, so a break is inserted and the
                    // third is retried on the new row starting at 40.
                    for (int i0 = 0; i0 != line.length(); i0++) {
                        ch = line.charAt(i0);
                        value = String.valueOf(ch);
                        unAppendedWidth = unAppendedWidth + p.measureText(value);

                        // a character wider than the row still takes a row of its own
                        if (unAppendedWidth <= maxWidth || unAppendedWidth == p.measureText(value)) {
                            newText.append(ch);
                        } else {
                            newText.append("\n");
                            // Stepping back makes the same character start the next row; the width
                            // check above keeps a too-wide character from repeating this forever.
                            i0--;
                            unAppendedWidth = 0;
                        }
                    }
                }

                // Every source line gets a trailing newline, including the last.
                newText.append("\n");
            }

            if (!cleaned.endsWith("\n")) {
                // Drops the final newline unless the cleaned text ended with one, so output keeps
                // the input's trailing-break shape.
                newText.deleteCharAt(newText.length() - 1);
            }

            view.setText(newText.toString());
        }
    }

    public static String cleanText(String input) {
        // Applies four decoded replace passes in order, then removes every match of a decoded
        // pattern and trims the result.
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .matcher(input.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .replaceAll("").trim();
    }

    public static boolean matchesFormat(String input) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The pattern is compiled on each call, and matches() requires the whole string to match.
        return pattern.matcher(input).matches();
    }

    public static String formatDouble(double d) {
        String doubleStr = String.valueOf(d);
        if (doubleStr.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The cast truncates toward zero and clamps values outside the int range.
            return String.valueOf((int) d);
        } else {
            return doubleStr;
        }
    }



    /**
     * 给汉子设置字体大小
     */
    public static SpannableStringBuilder applyAbsoluteSize(CharSequence str, int absoluteSizeSpan) {
        SpannableStringBuilder bld     = new SpannableStringBuilder();
        SpannableString        bigStr  = SpannableString.valueOf(str);
        // A span is added only when the text is longer than one character; AbsoluteSizeSpan(int)
        // takes pixels.
        if (bld.append(bigStr).length() > 1) {
            AbsoluteSizeSpan span0 = new AbsoluteSizeSpan(absoluteSizeSpan);
            bld.setSpan(span0, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return bld;
    }
    /**
     * 给汉子设置字体大小
     */
    public static SpannableStringBuilder applyTwoAbsoluteSizes(CharSequence str, int absoluteSizeSpan,CharSequence str2, int absoluteSizeSpan2) {
        SpannableStringBuilder bld     = new SpannableStringBuilder();
        SpannableString        bigStr  = SpannableString.valueOf(str);
        SpannableString        smallStr = SpannableString.valueOf(str2);
        // The length check is on the combined text; the first size covers str, the second covers
        // str2 up to the end.
        if (bld.append(bigStr).append(smallStr).length() > 1) {
            AbsoluteSizeSpan span0 = new AbsoluteSizeSpan(absoluteSizeSpan);
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(absoluteSizeSpan2);
            bld.setSpan(span0, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bld.setSpan(span1, str.length(), bld.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return bld;
    }
    /**
     * 给汉子设置颜色
     */
    public static SpannableStringBuilder applyTwoForegroundColors(CharSequence str, int pos,int color,int color2) {
        SpannableStringBuilder bld          = SpannableStringBuilder.valueOf(str);

        if (str.length() > 1) {
            ForegroundColorSpan span0 = new ForegroundColorSpan(color);
            ForegroundColorSpan span1 = new ForegroundColorSpan(color2);
            // pos splits the two colors and must lie within 0..length, or setSpan throws
            // IndexOutOfBoundsException.
            bld.setSpan(span0, 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bld.setSpan(span1, pos, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return bld;
    }
    /**
     * 给汉子设置中横线
     */
    public static CharSequence applyStrikethrough(CharSequence left,CharSequence right) {
        // Concatenation yields a plain String, dropping any spans left or right carried; only the
        // right part is struck through.
        CharSequence completeName = "" + left + right;
        if (completeName.length() > 1) {
            SpannableString spanText = new SpannableString(completeName);
            spanText.setSpan(new StrikethroughSpan(), left.length(), completeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanText;
        } else {
            return completeName;
        }
    }

    public static CharSequence formatPriceNonNegative(double price){
        // Negative values and NaN become 0. new BigDecimal(double) keeps the exact binary value,
        // so 2.675, stored just below 2.675, rounds to 2.67.
        BigDecimal decimal = new BigDecimal(price > 0 ? price : 0);
        price = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatDouble(price);
    }
    public static CharSequence formatPrice(double price){
        // Unlike formatPriceNonNegative there is no clamp, and NaN or infinity makes the
        // BigDecimal constructor throw NumberFormatException.
        BigDecimal decimal = new BigDecimal(price);
        price = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatDouble(price);
    }
    /**
     * 格式化数值,大于等于10000的进行简化处理
     * @param msg msg
     * @return str
     */
    public static String formatCompactCount(String msg) {
        try {
            // "25000" falls in the ten-thousand tier and formats 2.5; "2500000" formats 2.5 in the
            // million tier; below 10000 the input string is returned as is. Non-numeric or
            // out-of-range input ends in "".
            int count = Integer.parseInt(msg);
            if (count >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 1000000.0);
            } else if (count >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            } else {
                return msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTenThousand(String msg){
        try {
            // Only the ten-thousand tier: "3000000" formats 300.0, while values below 10000 return
            // unchanged.
            int count = Integer.parseInt(msg);
            if (count >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            }else {
                return msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  "";
    }
}
