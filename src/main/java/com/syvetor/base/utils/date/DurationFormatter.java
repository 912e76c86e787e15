package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

/**
 * 用于将时间段转化为易读的文字。
 */
public class DurationFormatter {

    private DurationFormatter() {

    }

    /**
     * 返回由天、时、分、秒数值拼接而成的字符串
     * @param duration
     * @return
     */
    public static String formatDuration(long duration) {
        long days = duration / (1000 * 60 * 60 * 24); // Get the difference in days.
        long hours = (duration % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60); // Get hours from the remainder of days.
        long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60); // Get the remaining minutes.
        long seconds = (duration % (1000 * 60)) / 1000; // Get the remaining seconds.
        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 返回由天、时、分、秒数值拼接而成的字符串
     * @param begin
     * @param end
     * @return
     */
    public static String formatDuration(Date begin, Date end) {
        long duration = end.getTime() - begin.getTime(); // Get msec difference.
        return formatDuration(duration);
    }
}
