/*
 * Static logging facade over android.util.Log. Each level method first asks isLoggable, which
 * needs the global enabled switch and then the LogFilter verdict for the raw tag. It then
 * normalizes the tag through buildTag and drops null messages. info, debug and verbose split
 * messages longer than MAX_CHUNK_LENGTH into consecutive entries, and the error and info overloads
 * with a flag can also append the line to a log file. The enabled flag is one static field shared
 * by all callers and starts false, so nothing is logged until setEnabled(true) is called.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.LogConfig;
import com.telmeno.core.base.log.LogFilter;
import com.telmeno.core.base.utils.FileHelper;

/**
 * 日志工具
 */
public class Logger2 {
    /**
     * Maximum characters per Log call in the chunking loops of info, debug and verbose. error and
     * warn pass the whole message in one call.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * buildTag checks incoming tags against this so that an already prefixed tag is returned
     * unchanged.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    private static boolean enabled = false;
    
    public static void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        Logger2.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    public static boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean value = Logger2.enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }
    
    /**
     * Returns false while logging is disabled, without consulting LogFilter. When enabled, the
     * filter sees the tag as the caller passed it, before buildTag adds any prefix.
     */
    private static boolean isLoggable(String tag) {
        long startTime = System.currentTimeMillis();
        if (enabled) {
            boolean value = !LogFilter.getInstance().isFiltered(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return value;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return false;
        }
    }
    
    /**
     * If the throwable has no message, its stack trace goes to standard error through
     * printStackTrace and bypasses the tag. Otherwise only the message text is logged, and
     * error(tag, msg) checks isLoggable again. A null throwable throws.
     */
    public static void error(String tag, Throwable t) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = t.getMessage();
            if (null == message) {
                t.printStackTrace();
            } else {
                error(tag, message);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * With writeToFile, the same line is also appended to the log file, made of a leading string,
     * the prefixed tag, a separator, the message and a CRLF line end.
     */
    public static void error(String tag, String msg, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String tagWithPrefix = buildTag(tag);
            if (null == msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            Log.e(tagWithPrefix, msg);
            if (writeToFile) {
                FileHelper.appendText(((LogConfig) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + tagWithPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void error(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        error(tag, msg, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * The tag parameter is reassigned to its prefixed form, so the file line below uses the
     * prefixed tag.
     */
    public static void info(String tag, String msg, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (null == msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            // Each pass logs the first 4000 characters and keeps the rest. A 9000-character
            // message gives two 4000-character entries in the loop and a last entry of 1000
            // characters, while a message of exactly 4000 characters is logged once.
            if (msg.length() > MAX_CHUNK_LENGTH) {
                while (msg.length() > MAX_CHUNK_LENGTH) {
                    Log.i(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.i(tag, msg);
            // After the loop, msg holds only the last chunk, so in the 9000-character case the
            // file line carries only the final 1000 characters.
            if (writeToFile){
                FileHelper.appendText(((LogConfig) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    public static void info(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        info(tag, msg, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * msg is final, so chunking works on the local copy chunk. Unlike info, there is no file
     * option.
     */
    public static void debug(String tag, final String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String realTag = buildTag(tag);
            if (null == msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            String chunk = msg;
            if (chunk.length() > MAX_CHUNK_LENGTH) {
                while (chunk.length() > MAX_CHUNK_LENGTH) {
                    Log.d(realTag, chunk.substring(0, MAX_CHUNK_LENGTH));
                    chunk = chunk.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.d(realTag, chunk);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Writes through Log.d, so the entry has debug priority with the throwable's stack trace
     * added. A null msg suppresses the entry even when t is non-null.
     */
    public static void error(String tag, final String msg, Throwable t) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String realTag = buildTag(tag);
            if (null == msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            Log.d(realTag, msg, t);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    public static void warn(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String realTag = buildTag(tag);
            if (null == msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            Log.w(realTag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    public static void verbose(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String realTag = buildTag(tag);
            if (null == msg) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                while (msg.length() > MAX_CHUNK_LENGTH) {
                    Log.v(realTag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.v(realTag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * A null or empty tag is replaced by a fixed default tag. A tag that already starts with
     * TAG_PREFIX is returned as is, so passing a prefixed tag back in does not prefix it twice.
     * Any other tag gets a prefix string prepended.
     */
    private static String buildTag(String tag) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return value;
        }
        if (tag.startsWith(TAG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return tag;
        }
        String value = StringDecoder.decode(new byte[]{},
                new byte[]{}) + tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }
    
    /**
     * Each call builds a new CacheFileWriter. Two writers made with the same name append to the
     * same file.
     */
    public static CacheFileWriter createFileWriter(String fileName) {
        long startTime = System.currentTimeMillis();
        CacheFileWriter value = new CacheFileWriter(fileName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }
}
