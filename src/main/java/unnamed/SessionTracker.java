/*
 * Measures how long the app stays in the foreground once a chosen activity has been seen, and
 * counts per calendar day how often that activity resumes. The first onStart of the target
 * activity creates a RepeatTimer that runs TickTask after a first delay and then every period.
 * TickTask reports the elapsed session time and the day count through BackgroundExecutor, then
 * hands off a step that restarts or clears the session clock. Once the timer exists, onStart and
 * onStop of activities open, measure or close the session; a sessionStartTime of 0 means no
 * session is open. The count and its day are kept in a preference store across launches.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.common.SessionReport;

import java.util.Calendar;

public class SessionTracker {
    /**
     * Timer delays in ms: 60 000 before the first tick of the first run ever, then 180 000 between
     * ticks.
     */
    private static final int FIRST_DELAY_MS = 60 * 1000;
    private static final int PERIOD_MS = 3 * 60 * 1000;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SHOW_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The array has length zero and is final, so isExcluded returns false for every name and no
     * activity is skipped.
     */
    public static final String[] EXCLUDED_NAMES = new String[0];

    private final String targetClassName;

    private SharedPrefsStore prefs;
    /**
     * Holds Calendar.DAY_OF_YEAR (1 to 366), not a full date.
     */
    private int showDay;
    private int showCount;
    /**
     * Null until the target activity first starts; isTimerActive treats a non-null timer as the
     * sign that tracking has begun.
     */
    private RepeatTimer timer;

    /**
     * Wall-clock start of the open session, or 0 when none is open; getElapsedMs measures from it.
     */
    private long sessionStartTime = 0;
    private long sessionElapsed = 0;

    /**
     * Set by onStop before fire, so the reload step posted by the tick closes the session instead
     * of restarting its clock.
     */
    private boolean pendingReset = false;

    private final Runnable reloadTask;

    public SessionTracker(String targetClassName) {
        // reloadTask runs onTick; TickTask hands it to TaskScheduler.postToMain after each report.
        this.reloadTask = () -> this.onTick();

        this.targetClassName = targetClassName;
        this.loadDailyCount();
    }

    private void onTick() {
        long start = System.currentTimeMillis();

        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.markSessionStart();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void loadDailyCount() {
        long start = System.currentTimeMillis();

        this.prefs = new SharedPrefsStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.showCount = this.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.showDay = this.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: a count of 4 saved on day 120 and loaded on day 121 becomes 0 on day 121 in
        // memory; nothing is written until saveCounters runs.
        if (this.showDay != today) {
            this.showCount = 0;
            this.showDay = today;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onResume(Activity activity) {
        long start = System.currentTimeMillis();

        if (!this.isTargetActivity(activity)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1679038284651L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Each resume of the target activity adds one, and the first resume on a new day sets the
        // count to 1. Example: a count of 2 on day 100 becomes 3 on day 100, or 1 on day 101.
        this.updateDailyCount(true);
        this.saveCounters();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void updateDailyCount(boolean increment) {
        long start = System.currentTimeMillis();

        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.showDay == today) {
            if (increment) {
                ++this.showCount;
            }
        } else {
            // A day change sets the count to 1 even when increment is false, so a report on a new
            // day counts one show.
            this.showCount = 1;
            this.showDay = today;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void saveCounters() {
        long start = System.currentTimeMillis();

        this.prefs.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.showCount);
        this.prefs.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.showDay);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isTimerActive() {
        long start = System.currentTimeMillis();

        boolean active = this.timer != null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return active;
    }

    public void onStart(Activity activity, int phase) {
        long start = System.currentTimeMillis();

        // Only the target activity creates the timer, and only once; start posts the first timer
        // message.
        if (this.timer == null && this.isTargetActivity(activity)) {
            this.timer = new RepeatTimer();
            this.timer.start(new TickTask(), FIRST_DELAY_MS, PERIOD_MS);
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // From here any activity passes, not only the target, because the check looks only at
        // whether the timer exists.
        if (this.isTimerActive()) {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A session is already open, so this start only refreshes the elapsed time for the
            // log.
            if (this.sessionStartTime != 0) {
                this.sessionElapsed = this.getElapsedMs();
                AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSessionSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String simpleName = activity.getClass().getSimpleName();
                if (!this.isExcluded(simpleName)) {
                    // Opens a session. schedule restarts the ticks only if fire cancelled them,
                    // since a running timer ignores it.
                    this.sessionStartTime = System.currentTimeMillis();
                    if (this.timer != null) {
                        this.timer.schedule();
                    }

                    AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AdLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);
                }
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onStop(Activity activity, int fromFinish) {
        long start = System.currentTimeMillis();

        if (!this.isTimerActive()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1679038284651L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        this.sessionElapsed = this.getElapsedMs();
        // A nonzero fromFinish only logs the elapsed time and leaves the timer and the session
        // running.
        if (fromFinish == 0) {
            String name = activity.getClass().getSimpleName();
            if (this.isExcluded(name)) {
                AdLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());

                long cost = System.currentTimeMillis() - start;
                if (cost > 1679038284651L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Order matters. fire cancels pending ticks and runs TickTask now, which reports this
            // session. The reload step it posts then sees pendingReset, sets sessionStartTime to 0
            // and clears the flag, so the next onStart opens a new session and reschedules the
            // timer.
            this.pendingReset = true;
            this.timer.fire();
        }

        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSessionSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isExcluded(String name) {
        long start = System.currentTimeMillis();

        for (String excluded : EXCLUDED_NAMES) {
            // Substring match, so an entry matches every simple name that contains it.
            if (name.contains(excluded)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1679038284651L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return false;
    }

    private void reportSession() {
        long start = System.currentTimeMillis();

        // Reports the time since the session clock last started; the posted reload step restarts
        // or clears that clock afterwards.
        this.sessionElapsed = this.getElapsedMs();
        // false means a report never adds to the count; it only rolls the count over to 1 on a new
        // day.
        this.updateDailyCount(false);
        this.saveCounters();
        BackgroundExecutor.execute(new SessionReport(this.sessionElapsed, this.showCount));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isTargetActivity(Activity activity) {
        long start = System.currentTimeMillis();

        // Exact match of the canonical class name against the name given to the constructor.
        boolean matches = activity.getClass().getCanonicalName().equals(this.targetClassName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return matches;
    }

    private void markSessionStart() {
        long start = System.currentTimeMillis();

        // After an onStop the session is closed (0) rather than restarted; otherwise each tick
        // starts a new measured span. Example: with a session opened at t, the tick at t+60 s
        // reports about 60 000 ms and restarts the clock, so the tick at t+240 s reports about 180
        // 000 ms.
        if (this.pendingReset) {
            this.pendingReset = false;
            this.sessionStartTime = 0;
        } else {
            this.sessionStartTime = System.currentTimeMillis();
        }

        this.sessionElapsed = 0;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private int getSessionSeconds() {
        long start = System.currentTimeMillis();

        // Integer division truncates, so 59 999 ms gives 59 s.
        int seconds = (int) (this.sessionElapsed / 1000L);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return seconds;
    }

    private long getElapsedMs() {
        long start = System.currentTimeMillis();

        // With sessionStartTime at 0, this returns the full epoch time in ms rather than a session
        // length.
        long elapsed = System.currentTimeMillis() - this.sessionStartTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284651L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return elapsed;
    }

    private class TickTask implements Runnable {
        @Override
        public void run() {
            long start = System.currentTimeMillis();

            // Runs from the timer's Handler, or directly inside fire when called from onStop. The
            // clock change is handed to TaskScheduler.postToMain rather than run here.
            reportSession();
            TaskScheduler.postToMain(reloadTask);

            long cost = System.currentTimeMillis() - start;
            if (cost > 1679038284650L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
