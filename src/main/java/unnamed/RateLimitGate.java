/*
 * Gates ad events by a daily set of version keys plus random sampling. filter must run first: it
 * stores the sample rate and allow list and turns the gate on only when the list is non-empty.
 * remove with the init type and matching key adds a version to the day's set, and any other type
 * or key takes it out. evaluate returns 5 only for an enabled gate, matching label, no skip flags,
 * an allow-listed event, a version in the set and a passing random draw; every other path returns
 * 0. Both evaluate and remove clear the set when the day of month changes, and none of this state
 * is synchronized.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RateLimitGate implements EventGate {
    /**
     * Only remove calls with this type (and the matching key) add a version; any other type
     * removes it.
     */
    private static final int TYPE_INIT = 20001;
    private final String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    private int sampleRate;
    private List<String> allowList;
    /**
     * -1 marks that no date has been recorded yet, so the first resetIfNewDay call stores the date
     * without clearing.
     */
    private int dayOfMonth = -1;
    /**
     * Version keys allowed to be sampled today; emptied whenever resetIfNewDay sees a new day of
     * month.
     */
    private Set<String> dailyKeys = new HashSet<>();
    /**
     * Stays false until filter receives a non-empty list, so evaluate and remove return early
     * before then.
     */
    private boolean enabled = false;

    public void filter(int sampleRate, List<String> allowList) {
        long time = System.currentTimeMillis();

        this.sampleRate = sampleRate;
        this.allowList = allowList;
        // A null or empty list turns the gate off even when sampleRate is positive.
        this.enabled = allowList != null && allowList.size() > 0;
        // Guards the log text against a null list, which would otherwise throw when toString is
        // called.
        String allowListStr = allowList != null ? allowList.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        RateLimitHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sampleRate
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowListStr
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        time = System.currentTimeMillis() - time;
        if (time > 1679038284696L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int evaluate(String version, String label, String event, boolean skipRecord, boolean excludeGroup) {
        long time = System.currentTimeMillis();
        if (!enabled) {
            time = System.currentTimeMillis() - time;
            if (time > 1679038284696L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Only calls whose label equals the decoded constant are gated; all others get 0 before
        // any date or set check.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            time = System.currentTimeMillis() - time;
            if (time > 1679038284696L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Either flag exempts the event, so it passes with 0 and the daily set is not touched.
        if (skipRecord || excludeGroup) {
            time = System.currentTimeMillis() - time;
            if (time > 1679038284696L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // An empty or null event, or one not in the allow list, returns 0 from the else branch
        // without resetting the day.
        if (!TextUtils.isEmpty(event) && allowList != null && allowList.contains(event)){
            // Clears the set first if the date changed, so a version added yesterday cannot be
            // sampled today.
            resetIfNewDay();
            if (dailyKeys.contains(keyOf(version))) {
                // nextInt(100) yields 0 to 99, so sampleRate 30 passes on draws 0 to 29, a 30
                // percent chance; 100 or more always passes and 0 or less never does.
                if (new Random().nextInt(100) < sampleRate) {
                    RateLimitHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + version);
                    time = System.currentTimeMillis() - time;
                    if (time > 1679038284696L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 5;
                } else {
                    // A failed draw is logged and falls through to the final return of 0.
                    RateLimitHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + version);
                }
            }
        } else {
            time = System.currentTimeMillis() - time;
            if (time > 1679038284696L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        time = System.currentTimeMillis() - time;
        if (time > 1679038284696L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void store(String version, String label, String event) {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284696L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void remove(String version, String label, String event, int type, String key) {
        long time = System.currentTimeMillis();
        if (!enabled) {
            time = System.currentTimeMillis() - time;
            if (time > 1679038284696L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Uses the same label test as evaluate, so only events gated there can change the daily
        // set.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            time = System.currentTimeMillis() - time;
            if (time > 1679038284696L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Resetting before the add or remove keeps changes on the current day's set.
        resetIfNewDay();

        // Both the type and the key must match; a mismatch in either one takes the version out
        // instead.
        if (type == TYPE_INIT && RateLimitGate.this.key.equals(key)) {
            // add returns true only when the version was absent, so repeats on one day log once.
            if (dailyKeys.add(keyOf(version))) {
                RateLimitHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + version + "   " + event);
            }
        } else {
            // remove returns false when the version was absent, so nothing is logged for unknown
            // versions.
            if (dailyKeys.remove(keyOf(version))) {
                RateLimitHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + version + "   " + event + type + "  " + key);
            }
        }
        time = System.currentTimeMillis() - time;
        if (time > 1679038284696L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares only Calendar.DATE (day of month) in the default time zone, so for example a stored
     * 31 followed by a read of 1 clears the set and stores 1.
     */
    private void resetIfNewDay() {
        long time = System.currentTimeMillis();
        Calendar currentTime = Calendar.getInstance();
        int currentDate = currentTime.get(Calendar.DATE);
        if (dayOfMonth == -1) {
            dayOfMonth = currentDate;
        } else if (dayOfMonth != currentDate) {
            dailyKeys.clear();
            dayOfMonth = currentDate;
        }
        time = System.currentTimeMillis() - time;
        if (time > 1679038284696L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns its argument unchanged, so versions are stored and looked up as given, and a null
     * version is kept as a null entry.
     */
    private String keyOf(String distinctEventId) {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284696L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return distinctEventId;
    }
}
