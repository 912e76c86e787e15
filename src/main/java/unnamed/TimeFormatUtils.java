/*
 * Formats times for display: the age of a timestamp in minutes, hours or as a date, and a duration
 * split into zero-padded hours, minutes and seconds. All patterns come from StringDecoder, so this
 * class fixes only the numbers passed into them. formatDuration pads each part through zeroPad.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

/**
 * 时间格式化工具类。
 * 提供相对时间、计时器格式等常用方法。
 */
public class TimeFormatUtils {

    /**
     * The products are computed in int and then widened; the largest, 86,400,000, fits in an int.
     */
    public static final long MINUTE_MILLIS = 60 * 1000;
    public static final long HOUR_MILLIS = 60 * 60 * 1000;
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * 格式化相对时间显示（按时间差显示分钟数、小时数或日期）
     */
    public static String formatRelativeTime(long timestamp) {
        long curr = System.currentTimeMillis();
        // Future timestamps give a negative diff and so take the first branch.
        long diff = System.currentTimeMillis() - timestamp;
        String result;
        // Example: a diff of 150,000 ms gives 2 minutes, and 7,300,000 ms gives 2 hours; both
        // counts are truncated, not rounded.
        if (diff < MINUTE_MILLIS) result = StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (diff < HOUR_MILLIS) result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (int)(diff / 1000 / 60));
        else if (diff < DAY_MILLIS) result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (int)(diff / 1000 / 60 / 60));
        else result = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(timestamp);
        long end = System.currentTimeMillis();
        long cost = end- curr;
        if(cost>1679038285085L) {
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 小于 10 的数字按格式补齐，其余直接转为字符串
     */
    public static String zeroPad(int value) {
        long curr = System.currentTimeMillis();
        // Negative values are also below 10, so they go through the pattern too.
        String result = value < 10 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value) : Integer.toString(value);
        long end = System.currentTimeMillis();
        long cost = end- curr;
        if(cost>1679038285085L) {
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 将毫秒时长格式化为时、分、秒（计时器用）
     */
    public static String formatDuration(long millis) {
        long curr = System.currentTimeMillis();
        String result;
        if (millis <= 0) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Example: 3,725,000 ms gives 1 hour, then 125,000 ms left is 2 minutes, and 3,725,000
            // mod 60,000 is 5,000, so 5 seconds. Hours do not wrap at 24, and leftover
            // milliseconds are dropped.
            int inHours = (int) (millis / HOUR_MILLIS);
            int inMins = (int) ((millis % HOUR_MILLIS) / MINUTE_MILLIS);
            int inSecs = (int) ((millis % MINUTE_MILLIS) / 1000);

            // Locale.CHINA is fixed, so the digits do not change with the device locale.
            result = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), zeroPad(inHours), zeroPad(inMins), zeroPad(inSecs));
        }
        long end = System.currentTimeMillis();
        long cost = end- curr;
        if(cost>1679038285085L) {
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
