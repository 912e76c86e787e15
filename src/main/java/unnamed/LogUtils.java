package unnamed;

import android.util.Log;

/** Plain logcat logging. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }
}
