/*
 * Process-wide singleton holding at most one Callback2 and one pending pair of URL and
 * BaseWebInterface2 subclass for a later reader. Each setter overwrites the previous value, and
 * each take method returns the current value and clears it, so a stored value is handed out once
 * and a take with nothing stored returns null. Only creation of the instance is synchronized.
 */
package unnamed;

import android.util.Pair;

import com.telmeno.core.base.common.BaseWebInterface2;

import com.syvetor.vipgift.StringDecoder;

public class RouteHolder {
    /**
     * Volatile so a thread that sees a non-null instance also sees it fully constructed, as
     * double-checked locking needs.
     */
    private static volatile RouteHolder instance;

    private Callback2 callback;
    private Pair<String, Class<? extends BaseWebInterface2>> pending;

    public static RouteHolder getInstance() {
        long time = System.currentTimeMillis();
        {
            // The outer check skips the lock once created; the inner check stops two threads that
            // both saw null from each making an instance.
            if (instance == null) {
                synchronized (RouteHolder.class) {
                    if (instance == null) {
                        instance = new RouteHolder();
                    }
                }
            }
        }
        RouteHolder result = instance;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284859L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setCallback(Callback2 callback) {
        long time = System.currentTimeMillis();
        {
            // Replaces any callback not yet taken; passing null clears it.
            this.callback = callback;
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284859L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Callback2 takeCallback() {
        long time = System.currentTimeMillis();
        Callback2 tmp = callback;
        callback = null;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284859L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void setPending(String url, Class<? extends BaseWebInterface2> clazz) {
        long time = System.currentTimeMillis();
        {
            // A new pair on each call; either argument may be null and is stored as given.
            pending = new Pair<>(url, clazz);
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284859L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends BaseWebInterface2>> takePending() {
        long time = System.currentTimeMillis();
        Pair<String, Class<? extends BaseWebInterface2>> tmp = pending;
        // Cleared after reading, so the next take returns null until setPending is called again.
        pending = null;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284859L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }
}
