/*
 * Counts requests of a single matching type inside a sliding time window. store records a started
 * request as a key in a pending set. remove takes that key out and records its finish time.
 * evaluate first drops finish times older than the window, then returns 6 once pending plus
 * recently finished requests reach the limit. fallback sets the window and limit. Nothing is
 * stored, removed or refused while the limiter is disabled, and every call with a different type
 * is ignored.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import com.syvetor.vipgift.StringDecoder;

public class RateLimiter
        implements EventGate
{
    /**
     * Window length in seconds; pruneExpired converts it to milliseconds.
     */
    private int intervalSeconds = 0;
    private int limit = 0;
    /**
     * Keys of requests that have been stored but not yet removed. A pair stored twice is held once
     * and counts once.
     */
    private Set pending = new HashSet<>();
    /**
     * Finish times from SystemClock.elapsedRealtime in milliseconds, oldest at the head because
     * new ones are appended at the tail.
     */
    private LinkedList<Long> finished = new LinkedList<>();
    /**
     * Stays false until fallback gets a positive interval and a positive limit.
     */
    private boolean enabled = false;

    /**
     * For example, fallback(30, 5) enables a 30-second window of 5 requests, while fallback(0, 5)
     * disables the limiter. Pending keys and finish times already held are kept either way.
     */
    public void fallback(int intervalSeconds, int limit)
    {
        long l = System.currentTimeMillis();
        this.intervalSeconds = intervalSeconds;
        this.limit = limit;
        this.enabled = ((intervalSeconds > 0) && (limit > 0));
        RateLimitHub hub = RateLimitHub.getInstance();
        String tag = StringDecoder.decode(new byte[] {}, new byte[] {});
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(intervalSeconds)
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(limit)
                .append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        boolean isEnabled = this.enabled;
        byte[] arrayOfByte = new byte[6];
        String state;
        // The state text that ends the log line depends on whether the limiter ended up enabled.
        if (isEnabled) {
            arrayOfByte[0] = -97;
            arrayOfByte[1] = 81;
            arrayOfByte[2] = -6;
            arrayOfByte[3] = 8;
            arrayOfByte[4] = -22;
            arrayOfByte[5] = 66;
            state = StringDecoder.decode(arrayOfByte, new byte[] {});
        } else {
            arrayOfByte[0] = 91;
            arrayOfByte[1] = -104;
            arrayOfByte[2] = 13;
            arrayOfByte[3] = -12;
            arrayOfByte[4] = 41;
            arrayOfByte[5] = -80;
            state = StringDecoder.decode(arrayOfByte, new byte[] {});
        }

        hub.log(tag, builder.append(state)
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The first three exits pass the request (0): when disabled, when the type differs, or when
     * skip is set. Only the name argument appears in the log line. Example: with limit 3, one
     * pending key and two finishes inside the window, count is 3, which is at least 3, so it
     * returns 6.
     */
    @Override
    public int evaluate(String name, String type, String third, boolean skip, boolean flag) {
        long l = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1679038284696L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1679038284696L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        if (skip) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1679038284696L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        // Pruning has to come before counting, or finishes that have left the window would still
        // count against the limit.
        pruneExpired();
        // Requests still pending plus those finished within the interval
        int count = this.finished.size() + this.pending.size();
        StringBuffer localStringBuffer = new StringBuffer(StringDecoder.decode(new byte[] {}, new byte[] {}));
        localStringBuffer.append(name);
        localStringBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        localStringBuffer.append(this.finished.size());
        localStringBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        localStringBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        localStringBuffer.append(this.pending.size());
        localStringBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Uses >= so that the request which would bring the count above the limit is the one
        // refused.
        if (count >= this.limit) {
            localStringBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            RateLimitHub.getInstance().log(StringDecoder.decode(new byte[] {}, new byte[] {}), localStringBuffer.toString());
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1679038284696L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // Limit reached
            return 6;
        }
        RateLimitHub.getInstance().log(StringDecoder.decode(new byte[] {}, new byte[] {}), localStringBuffer.toString());
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 0;
    }

    /**
     * Only requests of the matching type are recorded, keyed by the first and third arguments.
     */
    @Override
    public void store(String value1, String type, String value2) {
        long l = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1679038284696L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1679038284696L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        this.pending.add(buildKey(value1, value2));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284696L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void remove(String value1, String type, String value2, int code, String event) {
        long l = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1679038284696L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1679038284696L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // A finish time is recorded only when the key was pending, so removing an unknown or
        // already removed pair changes nothing.
        if (this.pending.remove(buildKey(value1, value2))) {
            // Because elapsedRealtime does not go backwards, appending at the tail keeps the queue
            // in ascending order.
            this.finished.offer(SystemClock.elapsedRealtime());
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284696L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // Drops finish times older than the configured interval
    private void pruneExpired() {
        long l = System.currentTimeMillis();
        // The loop stops at the first entry that is still inside the window, which relies on the
        // queue being ordered. Example: interval 10, now 25000, entries 12000 and 16000. The first
        // is 13000 old, which is at least 10000, so it is dropped; the second is 9000 old, so the
        // loop stops.
        for (Long first = this.finished.peekFirst(); first != null && SystemClock.elapsedRealtime() - first >= this.intervalSeconds * 1000; first = this.finished.peekFirst()) {
            this.finished.poll();
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284696L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Joins the two values with a fixed decoded separator, and the result is used as the
     * pending-set key.
     */
    private String buildKey(String value1, String value2) {
        long l = System.currentTimeMillis();
        String str = value1 + StringDecoder.decode(new byte[] {}, new byte[] {}) + value2;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1679038284696L) System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return str;
    }
}
