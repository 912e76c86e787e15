/*
 * Keeps one lazily created shared instance that passes each call on to an ordered list of gates, a
 * RateLimiter followed by a RateLimitGate. updateLimits sends settings to each gate according to
 * its concrete type. check asks the gates in order and stops at the first positive result. add and
 * remove hand every event to all gates so they can track it. The gates call back into
 * getInstance().log, which puts a prefix before the tag and passes the line to LogUtils.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

public class RateLimitHub {
    /**
     * Volatile so that a thread reading this field outside the lock sees a fully constructed hub,
     * which the double-checked locking below depends on.
     */
    private static volatile RateLimitHub instance;

    /**
     * The list order is the order in which check consults the gates.
     */
    private ArrayList<EventGate> gates;

    /**
     * Reads the field once without locking and again under the class lock, so concurrent first
     * calls still create exactly one hub and later calls take no lock.
     */
    public static RateLimitHub getInstance() {
        long l = System.currentTimeMillis();
        RateLimitHub localInstance = instance;
        try {
            if (localInstance == null) {
                synchronized (RateLimitHub.class) {
                    localInstance = instance;
                    if (localInstance == null) {
                        localInstance = new RateLimitHub();
                        instance = localInstance;
                    }
                }
            }
        } finally {
            // The elapsed time is printed on both the normal and the exception path
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1679038284695L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return localInstance;
    }

    /**
     * Public, so callers can also build hubs of their own beside the shared one; each hub has its
     * own two gates.
     */
    public RateLimitHub() {
        this.gates = new ArrayList<>();
        this.gates.add(new RateLimiter());
        this.gates.add(new RateLimitGate());
    }

    /**
     * Interval and limit reach only the RateLimiter, and the filter arguments reach only the
     * RateLimitGate; any other gate type is skipped. For example, updateLimits(60, 5, ...) enables
     * a 60-second window that allows 5 requests.
     */
    public void updateLimits(int intervalSeconds, int limit, int filterValue, List<String> filterList) {
        long l = System.currentTimeMillis();
        Iterator iterator = this.gates.iterator();
        while (iterator.hasNext()) {
            EventGate gate = (EventGate) iterator.next();
            if (gate instanceof RateLimiter) {
                ((RateLimiter) gate).fallback(intervalSeconds, limit);
            } else if (gate instanceof RateLimitGate) {
                ((RateLimitGate) gate).filter(filterValue, filterList);
            }
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns 0 when every gate passes. Otherwise it returns the first positive code and skips the
     * remaining gates, so if the RateLimiter returns 6, the RateLimitGate is never evaluated.
     * Negative results are treated as passing.
     */
    public int check(String first, String second, String third, boolean flag1, boolean flag2) {
        long l = System.currentTimeMillis();
        Iterator iterator = this.gates.iterator();
        while (iterator.hasNext()) {
            EventGate gate = (EventGate) iterator.next();
            int result = gate.evaluate(first, second, third, flag1, flag2);
            if (result > 0) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1679038284695L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            }
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 0;
    }

    /**
     * Every gate receives the event, with no early exit, so each one can start tracking it.
     */
    public void add(String first, String second, String third) {
        long l = System.currentTimeMillis();
        Iterator iterator = this.gates.iterator();
        while (iterator.hasNext()) {
            EventGate gate = (EventGate) iterator.next();
            gate.store(first, second, third);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Like add, the removal goes to every gate so each can close its own record of the event.
     */
    public void remove(String first, String second, String third, int code, String message) {
        long l = System.currentTimeMillis();
        Iterator iterator = this.gates.iterator();
        while (iterator.hasNext()) {
            EventGate gate = (EventGate) iterator.next();
            gate.remove(first, second, third, code, message);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The tag gets a fixed decoded prefix before it is handed to LogUtils.
     */
    public void log(String tag, String message) {
        long l = System.currentTimeMillis();
        LogUtils.print(StringDecoder.decode(new byte[] {}, new byte[] {}) + tag, message);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284695L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
