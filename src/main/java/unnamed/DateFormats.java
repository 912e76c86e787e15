/*
 * Formats dates and millisecond timestamps as strings, and compares dates against one fixed parsed
 * moment, using SimpleDateFormat instances supplied by getDateFormat. getDateFormat keeps one
 * ThreadLocal for each locale-and-pattern pair in the shared formatCache map, so each thread
 * builds and reuses its own formatter rather than sharing one. The public format methods fall back
 * to DEFAULT_PATTERN when the pattern is null or empty. They reach getDateFormat either directly
 * or through the three-argument formatDate. They return an empty string when no formatter can be
 * built or when formatting throws IllegalArgumentException.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormats {
    public static final String MIN_DATE_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static and synchronized, so reads and inserts on the plain HashMap formatCache happen one
     * thread at a time. The key joins locale and pattern: Locale.US with "yyyy-MM-dd" gives
     * "en_US|yyyy-MM-dd". A null locale gives a "null|..." key, while the formatter itself uses
     * the default locale.
     */
    private static synchronized SimpleDateFormat getDateFormat(final String pattern, Locale locale) {
        long time = System.currentTimeMillis();
        String key = locale + "|" + pattern;
        ThreadLocal<SimpleDateFormat> formatThreadLocal = formatCache.get(key);
        if (formatThreadLocal == null) {
            // Each thread that calls get() on this ThreadLocal lazily builds its own
            // SimpleDateFormat through initialValue and createFormat.
            formatThreadLocal = new ThreadLocal<SimpleDateFormat>() {

                @Override
                protected SimpleDateFormat initialValue() {
                    long time = System.currentTimeMillis();
                    SimpleDateFormat dateFormat = createFormat();
                    long time2 = System.currentTimeMillis() - time;
                    if (time2 > 1679038284944L) {
                        System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return dateFormat;
                }

                protected SimpleDateFormat createFormat() {
                    long time = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        // An invalid pattern makes the constructor throw. The exception is
                        // swallowed and null is returned, and the ThreadLocal stores that null for
                        // the calling thread.
                        simpleDateFormat = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }
                    long time2 = System.currentTimeMillis() - time;
                    if (time2 > 1679038284944L) {
                        System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return simpleDateFormat;
                }
            };
            // Only a ThreadLocal whose first value is non-null is stored, so a pattern that fails
            // to build is not cached and is rebuilt, giving null again, on every call. This get()
            // also creates the calling thread's formatter, which the get() below then reuses.
            if (formatThreadLocal.get() != null) {
                formatCache.put(key, formatThreadLocal);
            }
        }
        // For a key that is already cached, a thread calling for the first time triggers
        // initialValue here and gets a formatter of its own.
        SimpleDateFormat dateFormat = formatThreadLocal.get();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284944L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dateFormat;
    }

    /**
     * Uses the default locale. SimpleDateFormat.format accepts a Number and reads it as epoch
     * milliseconds, so Long.valueOf(millis) formats like the matching Date. It returns "" when no
     * formatter is available or when format throws IllegalArgumentException.
     */
    public static String formatMillis(long millis, String pattern) {
        String dateStr = "";
        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = getDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault());
        if (dateFormat == null) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284944L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            dateStr = dateFormat.format(Long.valueOf(millis));
        } catch (IllegalArgumentException e) {
        }
        long time3 = System.currentTimeMillis() - time;
        if (time3 > 1679038284944L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dateStr;
    }

    public static String formatDate(Date date) {
        long time = System.currentTimeMillis();
        String formatDate = formatDate(date, DEFAULT_PATTERN);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284944L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Locale.getDefault() is read on each call, so a changed default locale maps to a new cache
     * key and a new formatter.
     */
    public static String formatDate(Date date, String pattern) {
        long time = System.currentTimeMillis();
        String formatDate = formatDate(date, pattern, Locale.getDefault());
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284944L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    public static String formatDate(Date date, Locale locale) {
        long time = System.currentTimeMillis();
        String formatDate = formatDate(date, DEFAULT_PATTERN, locale);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284944L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Unlike formatMillis, this passes a null locale through to getDateFormat, which caches it
     * under its own key but formats with the default locale.
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        long time = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        String str = "";
        SimpleDateFormat dateFormat = getDateFormat(pattern, locale);
        if (dateFormat == null) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284944L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            str = dateFormat.format(date);
        } catch (IllegalArgumentException e) {
        }
        long time3 = System.currentTimeMillis() - time;
        if (time3 > 1679038284944L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Maps "locale|pattern" keys to per-thread formatters. Entries are only added, and every
     * access goes through the synchronized getDateFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    public static boolean isAfterMinDate(Date date) {
        long time = System.currentTimeMillis();
        boolean after = false;
        try {
            // The fixed text is parsed again with DEFAULT_PATTERN on every call. The result is
            // true only when date is strictly after the parsed moment, and a ParseException yields
            // false instead of propagating.
            SimpleDateFormat dateFormat = getDateFormat(DEFAULT_PATTERN, Locale.getDefault());
            after = date.after(dateFormat.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284944L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long time3 = System.currentTimeMillis() - time;
        if (time3 > 1679038284944L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return after;
    }

    public static boolean isExpired(long time) {
        long time2 = System.currentTimeMillis();
        boolean expired;
        try {
            SimpleDateFormat dateFormat = getDateFormat(DEFAULT_PATTERN, Locale.getDefault());
            Date parsedDate = dateFormat.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // True only when the parsed moment is strictly earlier than time: a parsed value of
            // 1000 ms with time 2000 ms gives true, while equal values give false. A null parse
            // result also gives false.
            expired = parsedDate != null && parsedDate.getTime() < time;
        } catch (ParseException e) {
            long time3 = System.currentTimeMillis() - time2;
            if (time3 > 1679038284944L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A text that cannot be parsed counts as not expired.
            return false;
        }
        long time3 = System.currentTimeMillis() - time2;
        if (time3 > 1679038284944L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }
}
