/*
 * There are two paths. The instance methods d and debug write straight to Log.d under the instance
 * tag, without going through the adapters. The static log methods go through every registered
 * LogAdapter. The adapter list is a CopyOnWriteArrayList, so adding an adapter on one thread while
 * another logs does not throw.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A tagged debug logger; getLogger, withTag and forTag are the names the callers give the same factory. */
public class Logger {
    private static final List<LogAdapter> ADAPTERS = new CopyOnWriteArrayList<>();
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Every factory call makes a new Logger; nothing is cached.
     */
    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static Logger withTag(String tag) {
        return new Logger(tag);
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    public void d(String msg) {
        // msg resolves to String.valueOf(Object), so a null message prints as "null" instead of
        // reaching Log.d as null.
        Log.d(tag, String.valueOf(msg));
    }

    public void debug(String msg) {
        d(msg);
    }

    /** log(..) lines go to every added adapter that takes them. */
    public static void addLogAdapter(LogAdapter adapter) {
        ADAPTERS.add(adapter);
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void log(Object object) {
        // Passes a null tag, which LogFormatStrategy turns into its own tag alone.
        print(Log.DEBUG, null, String.valueOf(object));
    }

    /**
     * With no adapters registered, the static log calls print nothing.
     */
    private static void print(int priority, String tag, String message) {
        for (LogAdapter adapter : ADAPTERS) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }
}
