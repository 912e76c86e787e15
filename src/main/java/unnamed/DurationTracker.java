/*
 * Accumulates app-use time in user preferences as one running total. A segment begins at resume
 * and is credited when run fires every 60 seconds on a background HandlerThread, or when stop ends
 * it early; getTotalDuration adds the open segment to the stored total. A startedAt of 0 marks
 * that no segment is open.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

public class DurationTracker implements Runnable, TrackingLifecycle {

    private static final String DURATION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int INTERVAL_MS = 60000;

    /**
     * In-memory running total, loaded once in the constructor and grown by every save.
     */
    private long storedMillis;
    private long startedAt;
    private TickHandler handler;

    private DurationTracker() {
        storedMillis = PreferenceStore.openUserPrefs(AppHelper.getApp())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        //创建一个 HandlerThread
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        handler = new TickHandler(handlerThread.getLooper());
    }

    private static class InstanceHolder {
        private static final DurationTracker INSTANCE = new DurationTracker();
    }

    public static DurationTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getTotalDuration() {
        long millis = 0;
        if (startedAt != 0) {
            // uptimeMillis does not advance in deep sleep, so sleep time is not counted.
            millis += (SystemClock.uptimeMillis() - startedAt);
        }
        millis += PreferenceStore.openUserPrefs(AppHelper.getApp())
                .getLong(DURATION_KEY, 0);
        return millis;
    }

    @Override
    public void start() {
        resume();
    }

    @Override
    public void resume() {
        startedAt = SystemClock.uptimeMillis();
        // Each call posts another callback; stop removes all pending ones.
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startedAt != 0) {
            long finished = SystemClock.uptimeMillis();
            long millis = finished - startedAt;
            startedAt = 0;
            // Only a remainder below one interval is saved here, because whole intervals are
            // credited by run: resume at 0, run at 60000 saves 60000, stop at 85000 saves 25000,
            // for a total of 85000.
            if (millis < INTERVAL_MS) {
                saveElapsed(millis);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        startedAt = 0;
        saveElapsed(INTERVAL_MS);
        resume();
    }

    private void saveElapsed(long elapsed) {
        PreferenceStore prefs = PreferenceStore.openUserPrefs(AppHelper.getApp());
        prefs.putLong(DURATION_KEY, storedMillis += elapsed);
        prefs.commitEdits();
    }

    public static class TickHandler extends Handler {

        public TickHandler(Looper looper) {
            super(looper);
        }
    }
}
