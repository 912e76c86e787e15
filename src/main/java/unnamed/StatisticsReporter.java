/*
 * Wraps a StatCacheNetController as a process-wide EventSink that drops events rejected by a
 * StatisticsFilter and forwards the rest. getInstance lazily creates the single instance.
 * setFilter must run before send, because send calls the filter without a null check. setFilter
 * also watches the application's activity lifecycle, so that pending events are flushed once the
 * count of started activities falls to zero. flush passes straight through to the delegate.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatisticsFilter;

import org.json.JSONObject;

public final class StatisticsReporter implements EventSink {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile StatisticsReporter instance;
    private final EventSink delegate;
    private StatisticsFilter filter;

    /**
     * Only the context from the first call builds the delegate. Later calls return the same
     * instance and ignore their argument.
     */
    public static StatisticsReporter getInstance(Context context) {
        long time = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context);
                }
            }
        }
        StatisticsReporter statisticsReporter = instance;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284510L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statisticsReporter;
    }

    private StatisticsReporter(Context context) {
        // All forwarding and flushing goes to this controller, which is created once per instance.
        this.delegate = new StatCacheNetController(context);
    }

    /**
     * Each call replaces the filter but also registers a new lifecycle callback with its own
     * counter starting at zero. So a callback registered while one activity is already started
     * sees that activity's stop drive its count to -1, which still flushes.
     */
    public void setFilter(StatisticsFilter filter) {
        long time = System.currentTimeMillis();
        this.filter = filter;
        ServiceManager.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Activities started minus activities stopped since this callback was registered.
            private int activityCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long time = System.currentTimeMillis();
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1679038284509L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long time = System.currentTimeMillis();
                this.activityCount++;
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1679038284509L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long time = System.currentTimeMillis();
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1679038284509L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long time = System.currentTimeMillis();
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1679038284509L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long time = System.currentTimeMillis();
                // The stop is counted before the idle check, so when the last started activity
                // stops, the count reaches zero and the flush runs.
                this.activityCount--;
                flushIfIdle();
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1679038284509L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long time = System.currentTimeMillis();
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1679038284509L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long time = System.currentTimeMillis();
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1679038284509L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Flushes pending events once no activity is started any more.
            private void flushIfIdle() {
                long time = System.currentTimeMillis();
                // Any count of zero or less flushes. With two started activities, the first stop
                // leaves 1 and returns early, and the second leaves 0 and flushes. Moving between
                // activities does not flush, because Android starts the next activity before it
                // stops the previous one.
                if (this.activityCount > 0) {
                    long time2 = System.currentTimeMillis() - time;
                    if (time2 > 1679038284509L) {
                        System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                StatisticsReporter.this.flush();
                long time3 = System.currentTimeMillis() - time;
                if (time3 > 1679038284509L) {
                    System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284510L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void send(String eventName, JSONObject params) {
        long time = System.currentTimeMillis();
        // A filtered event is not forwarded; only its name is written to the debug log.
        if (!this.filter.isFiltered(eventName, params)) {
            this.delegate.send(eventName, params);
        } else {
            AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284510L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long time = System.currentTimeMillis();
        // Also reached from the lifecycle callback when no started activity remains.
        this.delegate.flush();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284510L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
