/*
 * Converts between date strings, Date objects and millisecond durations. When no pattern is given,
 * a string goes through detectStyle, which tries each parsable DateStyle pattern against the whole
 * string and picks one. parseDate, reformatDate and the string overloads of the add and get
 * methods then reuse that style, so a shifted date is written back in the format it came in. All
 * parsing and formatting share one non-lenient SimpleDateFormat per thread from getFormat, whose
 * pattern is reset on every call. Parse and format failures are printed and come back as null.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils {

    private final static String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each thread keeps its own SimpleDateFormat because that class is not thread-safe. The one
     * instance is reused for every pattern, so a caller must finish with it before the next
     * getFormat call on the same thread.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal();

    private static final Object formatLock = new Object();

    /**
     * Returns this thread's formatter switched to the given pattern. It is built once per thread
     * with lenient parsing off, so out-of-range fields such as month 13 fail to parse instead of
     * rolling over into the next year.
     */
    private static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        SimpleDateFormat format = formatCache.get();
        if (format == null) {
            synchronized (formatLock) {
                format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                formatCache.set(format);
            }
        }
        // Applied on every call, so a formatter cached for an earlier pattern serves the requested
        // one.
        format.applyPattern(pattern);
        return format;
    }

    /**
     * Reads one Calendar field in the default time zone. A null date yields 0 instead of a field
     * of the current time.
     */
    private static int getCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        int retVal = 0;
        if (date != null) {
            calendar.setTime(date);
            retVal = calendar.get(field);
        }
        return retVal;
    }

    /**
     * Detects the string's style, parses it, shifts one field and formats the result back in that
     * same style. It returns null when no style matches or when parsing fails, because the null
     * date passes through addDateField and formatDate unchanged.
     */
    private static String addDateField(String date, int field, int amount) {
        String retVal = null;
        DateStyle style = detectStyle(date);

        if (style != null) {
            Date d = parseDate(date, style);
            d = addDateField(d, field, amount);
            retVal = formatDate(d, style);
        }

        return  retVal;
    }

    /**
     * Calendar.add carries overflow into higher fields. It clamps the day when a month or year
     * shift lands on a shorter month, so January 31 plus one month gives February 28 or 29. A null
     * date in gives null out.
     */
    private static Date addDateField(Date date, int field, int amount) {
        Date retDate = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);
            retDate = calendar.getTime();
        }
        return  retDate;
    }

    /**
     * 从时间列表中找出相差最小的两个时间，返回其中绝对值较大的一个
     * @param dateList
     * @return
     */
    private static Date closestDate(List<Long> dateList) {
        // Compares every pair, n*(n-1)/2 differences in all, finds the smallest gap and returns
        // the member of that pair with the larger absolute value. Example: [1000, 5000, 5200]
        // gives differences 4000, 4200 and 200; 200 maps to {5000, 5200}, so 5200 is returned.
        Map<Long, long[]> map = new HashMap<Long, long[]>();
        List<Long> diffList = new ArrayList<Long>();
        Long result = null;
        if (dateList != null && dateList.size() > 0) {
            // A single candidate is returned as is, since there is no pair to compare.
            if (dateList.size() <= 1) {
                result = dateList.get(0);
            }else {
                for (int i = 0; i < dateList.size(); i++) { // 遍历当前时间列表
                    for (int j = (i + 1); j < dateList.size(); j++) {
                        long diff = Math.abs((dateList.get(i) - dateList.get(j)));
                        diffList.add(diff);
                        // Keyed by difference, so when two pairs share a gap the pair found later
                        // in loop order overwrites the earlier one and wins the tie.
                        map.put(diff, new long[] { dateList.get(i), dateList.get(j) });
                    }
                }

                // 计算时间间隔，用最小时间间隔
                long minDate = -1;
                if (!diffList.isEmpty()) {
                    minDate = diffList.get(0);
                    for (int i = 1; i < diffList.size(); i++) {
                        if (minDate > diffList.get(i)) {
                            minDate = diffList.get(i);
                        }
                    }
                }

                if (minDate != -1) {
                    long[] dateArr = map.get(minDate); // 取得相差最小的两个日期
                    if (diffList.size() > 0) {
                        // For non-negative timestamps, comparing absolute values picks the later
                        // of the two dates.
                        if (Math.abs(dateArr[0]) > Math.abs(dateArr[1])) {
                            result = (dateArr[0]);
                        } else {
                            result = dateArr[1];
                        }
                    }
                }
            }

        }

        // Null for a null or empty list.
        return result != null ? new Date(result) : null;
    }

    /**
     * True only when at least one DateStyle not flagged isShowOnly parses the entire string.
     */
    public static boolean isDate(String date) {
        return date != null && detectStyle(date) != null;
    }

    /**
     * 依次用各个格式完整解析字符串，如果有多个格式可以解析，按closestDate的规则选取
     * @param date
     * @return
     */
    public static DateStyle detectStyle(String date) {
        // Keyed by parsed milliseconds, so styles that parse to the same instant collapse to the
        // one iterated last. Their duplicate times give a gap of 0, so closestDate selects that
        // instant.
        Map<Long, DateStyle> styleMap = new HashMap<Long, DateStyle>();
        Date parsedDate;
        List<Long> dateList = new ArrayList<Long>();
        for (DateStyle style : DateStyle.values()) {
            // Styles flagged isShowOnly are never tried here.
            if (!style.isShowOnly()) {
                parsedDate = null;
                if (date != null) {
                    Date candidate = null;
                    try {
                        // 只接受整个字符串都被解析的结果
                        ParsePosition position = new ParsePosition(0);
                        // Parsing with a ParsePosition returns null on failure instead of
                        // throwing, and it leaves the index where parsing stopped.
                        candidate = getFormat(style.getValue()).parse(date, position);
                        // Rejects partial matches, such as a date-only pattern that stops before a
                        // trailing time part.
                        if (position.getIndex() == date.length()) {
                            parsedDate = candidate;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        parsedDate = candidate;
                    }
                }
                if (parsedDate != null) {
                    dateList.add(parsedDate.getTime());
                    styleMap.put(parsedDate.getTime(), style);
                }
            }
        }
        // The chosen style is the one whose parsed time the closestDate rule selects. The result
        // is null when no style parsed.
        Date closestDate = closestDate(dateList);
        return (closestDate != null) ? styleMap.get(closestDate.getTime()) : null;
    }

    /**
     * 自动识别格式解析日期字符串，如果无法解析返回null
     * @param date 日期字符串
     * @return
     */
    public static Date parseDate(String date) {
        // A null style from detection makes the style overload return null.
        return parseDate(date, detectStyle(date));
    }

    /**
     * 按照指定格式解析日期字符串，如果无法解析返回null
     * @param date    日期字符串
     * @param pattern 解析模式
     * @return
     */
    public static Date parseDate(String date, String pattern) {
        Date retDate = null;
        if (date != null) {
            try {
                // Unlike detectStyle, this parse does not require the whole string to be consumed,
                // so text after a match is ignored. A string that cannot be parsed from its start
                // throws ParseException, which is printed and yields null.
                retDate = getFormat(pattern).parse(date);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return retDate;
    }

    /**
     * 按照指定格式解析日期字符串，如果无法解析返回null
     * @param date  日期字符串
     * @param style 解析模式
     * @return
     */
    public static Date parseDate(String date, DateStyle style) {
        if (style == null) {
            return null;
        }
        return parseDate(date, style.getValue());
    }

    /**
     * 按照指定格式格式化日期，如果无法格式化返回null
     * @param date    日期
     * @param pattern 格式模式
     * @return
     */
    public static String formatDate(Date date, String pattern) {
        String retDate = null;
        if (date != null) {
            try {
                // An invalid pattern throws from applyPattern inside getFormat and is caught here,
                // giving null.
                retDate = getFormat(pattern).format(date);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        return retDate;
    }

    /**
     * 按照指定格式格式化日期，如果无法格式化返回null
     * @param date  日期
     * @param style 格式模式
     * @return
     */
    public static String formatDate(Date date, DateStyle style) {
        if (style == null) {
            return null;
        }
        return formatDate(date, style.getValue());
    }

    /**
     * 按照指定格式重新格式化日期字符串，自动识别本地日期格式，如果无法解析返回null
     * @param date          原始日期字符串
     * @param targetPattern 转换后的日期格式模式
     * @return
     */
    public static String reformatDate(String date, String targetPattern) {
        // The origin style comes from detection, so a string that cannot be detected returns null
        // through the style overload.
        return reformatDate(date, detectStyle(date), targetPattern);
    }

    /**
     * 按照指定格式重新格式化日期字符串，自动识别本地日期格式，如果无法解析返回null
     * @param date        原始日期字符串
     * @param targetStyle 转换后的DateStyle
     * @return
     */
    public static String reformatDate(String date, DateStyle targetStyle) {
        return reformatDate(date, detectStyle(date), targetStyle);
    }

    /**
     * 按照指定格式重新格式化日期字符串，如果无法解析返回null
     * @param date          原始日期字符串
     * @param originPattern 原始日期字符串模式
     * @param targetPattern 转换后的日期格式模式
     * @return
     */
    public static String reformatDate(String date, String originPattern, String targetPattern) {
        // A failed parse yields null, which formatDate turns into a null result.
        Date parsedDate = parseDate(date, originPattern);
        return formatDate(parsedDate, targetPattern);
    }

    /**
     * 按照指定格式重新格式化日期字符串，如果无法解析返回null
     * @param date          原始日期字符串
     * @param originStyle   原始日期DateStyle
     * @param targetPattern 转换后的日期格式模式
     * @return
     */
    public static String reformatDate(String date, DateStyle originStyle, String targetPattern) {
        if (originStyle == null) {
            return null;
        }
        return reformatDate(date, originStyle.getValue(), targetPattern);
    }

    /**
     * 按照指定格式重新格式化日期字符串，如果无法解析返回null
     * @param date          原始日期字符串
     * @param originPattern 原始日期字符串模式
     * @param targetStyle   转换后的DateStyle
     * @return
     */
    public static String reformatDate(String date, String originPattern, DateStyle targetStyle) {
        if (targetStyle == null) {
            return null;
        }

        return reformatDate(date, originPattern, targetStyle.getValue());
    }

    /**
     * 按照指定格式重新格式化日期字符串，如果无法解析返回null
     * @param date        原始日期字符串
     * @param originStyle 原始日期DateStyle
     * @param targetStyle 转换后的DateStyle
     * @return
     */
    public static String reformatDate(String date, DateStyle originStyle, DateStyle targetStyle) {
        if (originStyle == null || targetStyle == null) {
            return null;
        }

        return reformatDate(date, originStyle.getValue(), targetStyle.getValue());
    }

    /**
     * 增加年数(负数表示减少年数)，自动识别日期格式，如果无法解析返回null
     * @param date      原始日期字符串
     * @param amount    增加的年数(负数表示减少年数)
     * @return
     */
    public static String addYears(String date, int amount) {
        // Shifting February 29 by a whole number of years into a non-leap year clamps to February
        // 28.
        return addDateField(date, Calendar.YEAR, amount);
    }

    /**
     * 增加年数(负数表示减少年数)
     * @param date
     * @param amount
     * @return Date
     */
    public static Date addYears(Date date, int amount) {
        return addDateField(date, Calendar.YEAR, amount);
    }

    /**
     * 增加月数(负数表示减少月数)
     * @param date
     * @param amount
     * @return
     */
    public static String addMonths(String date, int amount) {
        return addDateField(date, Calendar.MONTH, amount);
    }

    /**
     * 增加月数(负数表示减少月数)
     * @param date
     * @param amount
     * @return Date
     */
    public static Date addMonths(Date date, int amount) {
        return addDateField(date, Calendar.MONTH, amount);
    }

    /**
     * 增加天数(负数表示减少天数))
     * @param date
     * @param amount
     * @return String
     */
    public static String addDays(String date, int amount) {
        return addDateField(date, Calendar.DATE, amount);
    }

    /**
     * 增加天数(负数表示减少天数)
     * @param date
     * @param amount
     * @return Date
     */
    public static Date addDays(Date date, int amount) {
        return addDateField(date, Calendar.DATE, amount);
    }

    /**
     * 增加小时(负数表示减少小时))
     * @param date
     * @param amount
     * @return String
     */
    public static String addHours(String date, int amount) {
        // Overflow past midnight rolls the date, so 23:00 plus 2 hours becomes 01:00 on the next
        // day.
        return addDateField(date, Calendar.HOUR_OF_DAY, amount);
    }

    /**
     * 增加小时(负数表示减少小时)
     * @param date
     * @param amount
     * @return Date
     */
    public static Date addHours(Date date, int amount) {
        return addDateField(date, Calendar.HOUR_OF_DAY, amount);
    }

    /**
     * 增加分钟(负数表示减少分钟))
     * @param date
     * @param amount
     * @return String
     */
    public static String addMinutes(String date, int amount) {
        return addDateField(date, Calendar.MINUTE, amount);
    }

    /**
     * 增加分钟(负数表示减少分钟)
     * @param date
     * @param amount
     * @return Date
     */
    public static Date addMinutes(Date date, int amount) {
        return addDateField(date, Calendar.MINUTE, amount);
    }

    /**
     * 增加秒钟(负数表示减少秒钟))
     * @param date
     * @param amount
     * @return date String
     */
    public static String addSeconds(String date, int amount) {
        return addDateField(date, Calendar.SECOND, amount);
    }

    /**
     * 增加秒钟(负数表示减少秒钟)
     * @param date
     * @param amount
     * @return Date
     */
    public static Date addSeconds(Date date, int amount) {
        return addDateField(date, Calendar.SECOND, amount);
    }

    /**
     * 获取日期的年
     * @param date
     * @return
     */
    public static int getYear(String date) {
        // A string that no style detects parses to null, and this returns 0.
        return getYear(parseDate(date));
    }

    /**
     * 获取日期的年
     * @param date
     * @return
     */
    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    /**
     * 获取日期的月(1-12))
     * @param date
     * @return
     */
    public static int getMonth(String date) {
        return getMonth(parseDate(date));
    }

    /**
     * 获取日期的月(1-12)
     * @param date
     * @return
     */
    public static int getMonth(Date date) {
        // Calendar months are zero-based, so January reads as 0 and is returned as 1. A null date
        // also gives 1, because the 0 from getCalendarField is incremented.
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    /**
     * 获取日期的日1-31))
     * @param date
     * @return
     */
    public static int getDay(String date) {
        return getDay(parseDate(date));
    }

    /**
     * 获取日期的日1-31)
     * @param date
     * @return
     */
    public static int getDay(Date date) {
        return getCalendarField(date, Calendar.DATE);
    }

    /**
     * 获取日期的小时0-23))
     * @param date
     * @return
     */
    public static int getHour(String date) {
        return getHour(parseDate(date));
    }

    /**
     * 获取日期的小时0-23)
     * @param date
     * @return
     */
    public static int getHour(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取日期的分钟0-59))
     * @param date
     * @return
     */
    public static int getMinute(String date) {
        return getMinute(parseDate(date));
    }

    /**
     * 获取日期的分钟0-59)
     * @param date
     * @return
     */
    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    /**
     * 获取日期的秒钟0-59))
     * @param date
     * @return
     */
    public static int getSecond(String date) {
        return getSecond(parseDate(date));
    }

    /**
     * 获取日期的秒钟0-59)
     * @param date
     * @return
     */
    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    public static String toDateOnly(String date) {
        // Detects the input style and rewrites the string as DateStyle.YYYY_MM_DD. The result is
        // null if the style cannot be detected.
        return reformatDate(date, DateStyle.YYYY_MM_DD);
    }

    public static String formatDateOnly(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    public static String toTimeOnly(String date) {
        return reformatDate(date, DateStyle.HH_MM_SS);
    }

    public static String reformatToStyle(String date, DateStyle style) {
        return reformatDate(date, style);
    }

    public static String formatTimeOnly(Date date) {
        return formatDate(date, DateStyle.HH_MM_SS);
    }

    public static Week getWeek(String date) {
        // Returns null when no style matches the string.
        DateStyle style = detectStyle(date);
        if (style == null) {
            return null;
        }
        Date targetDate = parseDate(date, style);
        return getWeek(targetDate);
    }

    public static Week getWeek(Date date) {
        Week week;
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Sunday is 1(SUNDAY) in Calendar and 0 in Week
        int index = (c.get(Calendar.DAY_OF_WEEK) - 1);
        // DAY_OF_WEEK runs from 1 to 7, so index covers 0 to 6. The default branch yields null.
        switch (index) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
            default:
                week = null;
                break;
        }
        return week;
    }

    public static int daysBetween(String beginDate, String endDate) {
        return daysBetween(parseDate(beginDate), parseDate(endDate));
    }

    /**
     * Formatting as date only and parsing back drops the time of day, so calendar days are counted
     * rather than elapsed 24-hour spans. The method returns -1 if either date is null or does not
     * survive the round trip.
     */
    public static int daysBetween(Date beginDate, Date endDate) {
        String date1 = DateUtils.formatDateOnly(beginDate);
        String date2 = DateUtils.formatDateOnly(endDate);
        Date d1 = DateUtils.parseDate(date1, DateStyle.YYYY_MM_DD);
        Date d2 = DateUtils.parseDate(date2, DateStyle.YYYY_MM_DD);
        if (d1 == null || d2 == null) {
            return -1;
        }

        // Dividing by a day in milliseconds and rounding absorbs a 23- or 25-hour daylight-saving
        // day, and abs makes the argument order irrelevant. Example: 1 March 23:00 and 3 March
        // 01:00 truncate to midnights two days apart, giving 2.
        return (int) Math.round(Math.abs(d2.getTime() - d1.getTime()) / (1000d * 3600 * 24));
    }

    public static long toDays(long duration) {
        // Integer division truncates toward zero, so 47 hours gives 1 and minus 36 hours gives -1.
        return duration / (1000 * 60 * 60 * 24);
    }

    /**
     * Splits a duration into days, hours, minutes and seconds, each taken from the remainder of
     * the next larger unit. Milliseconds below one second are dropped. Example: 90061000 ms gives
     * [1, 1, 1, 1].
     */
    public static long[] splitDuration(long duration) {
        long[] result = new long[4];
        result[0] = duration / (1000 * 60 * 60 * 24);
        result[1] = (duration % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        result[2] = (duration % (1000 * 60 * 60)) / (1000 * 60);
        result[3] = (duration % (1000 * 60)) / 1000;

        return result;
    }

    /**
     * 将时间戳格式化后再解析回时间戳，失败时返回原值
     * @param timestamp
     * @return
     */
    public static long normalizeTimestamp(long timestamp) {
        // Round-trips the timestamp through the StringDecoder pattern, which discards any
        // precision that the pattern does not print. On any failure the input is returned
        // unchanged.
        long newTimestamp = timestamp;
        try {
            SimpleDateFormat sdf = getFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Date date = sdf.parse(sdf.format(new Date(timestamp)));
            newTimestamp = date.getTime();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return newTimestamp;
    }

    /**
     * 获取两个时间戳相差的天数(正数表示timestamp1在timestamp2之后，负数表示之前)
     * @param timestamp1
     * @param timestamp2
     */
    public static int daysBetween(long timestamp1, long timestamp2) {
        // Counts whole elapsed 24-hour spans, truncated toward zero, not calendar dates. Example:
        // 36 hours ahead gives 1 and 36 hours behind gives -1.
        return (int) ((timestamp1 - timestamp2) / (1000 * 3600 * 24));
    }
}
