/*
 * Static entry points that each pass their arguments unchanged to one method of the RateLimitHub
 * instance, fetched again on every call, and time that call with the system clock. The class keeps
 * no state of its own.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class AdEventFacade {
    /**
     * Despite the name, this hands the three strings to the hub's add method in the same order.
     */
    public static void report(String str, String str2, String str3) {
        // The start time is read just before the delegated call, so the elapsed value covers only
        // that call.
        long currentTimeMillis = System.currentTimeMillis();
        RateLimitHub.getInstance().add(str, str2, str3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284695L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever the hub's check gives for the three strings and two flags, without changing
     * it.
     */
    public static int recordWithFlags(String str, String str2, String str3, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        int checkHit = RateLimitHub.getInstance().check(str, str2, str3, z, z2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284695L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return checkHit;
    }

    /**
     * Forwards to the hub's remove method, not to any reporting call. The int and the fourth
     * string follow the three strings.
     */
    public static void reportWithExtra(String str, String str2, String str3, int i, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        RateLimitHub.getInstance().remove(str, str2, str3, i, str4);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284695L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the three ints and the list straight to updateLimits. Nothing is checked or copied
     * here first.
     */
    public static void reportBatch(int i, int i2, int i3, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        RateLimitHub.getInstance().updateLimits(i, i2, i3, list);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284695L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
