/*
 * Runs a periodic reporting cycle on a wake-up alarm. start obtains an AlarmScheduler from the
 * registry once and caches it. It then cancels any earlier alarm 4, logs a start line, and
 * schedules alarm 4 to fire after FIRST_DELAY and then every REPEAT_INTERVAL. Each firing, when an
 * application is available, makes AdStatsDispatcher report everything, uploads an event with an
 * empty JSON payload and calls refresh, then logs another line. report sends its text to the debug
 * log and, when ad logging is enabled in config, to a file writer.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class ReportTimer {
    private static final String TRACK_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes before the first firing.
     */
    private static final int FIRST_DELAY = 5 * 60 * 1000;
    /**
     * 25 * 60 * 1000 = 1500000 ms between firings.
     */
    private static final int REPEAT_INTERVAL = 25 * 60 * 1000;
    private static Timer timer;
    /**
     * Null until the first start; later calls reuse it.
     */
    private static AlarmScheduler scheduler;

    public static void start() {
        long aopMethodStartTime = System.currentTimeMillis();

        if (scheduler != null) {
            // Cancelling first means a repeated start always begins again with the full first
            // delay.
            scheduler.cancelAlarm(4);
        } else {
            // the tag is hidden and reads as "", for which the registry has no scheduler: told apart by this class
            scheduler = AlarmSchedulerRegistry.getInstance(AdCoreContext.getApplication()).getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}) + ReportTimer.class.getName());
        }

        report(getCurrentTimeString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Id 4 names this alarm within its scheduler. Started at time T, it fires at T + 300000
        // and then about every 1500000 ms, each firing re-armed by the scheduler's receiver on API
        // 23 and later.
        scheduler.setRepeatingAlarm(4, FIRST_DELAY, REPEAT_INTERVAL, true, new AlarmScheduler.AlarmListener() {
            @Override
            public void onAlarm(int alarmId) {
                long aopMethodStartTime = System.currentTimeMillis();
                Application application = AdCoreContext.getApplication();
                // Without an application the reporting is skipped, but the line below is still
                // logged.
                if (application != null) {
                    AdStatsDispatcher.getInstance().reportAll();
                    JSONObject eventData = new JSONObject();
                    AdDataRepository.uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
                    refresh(application);
                }
                report(getCurrentTimeString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long aopMethodEndTime = System.currentTimeMillis();
                long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
                if (aopMethodCostTime > 1679038284929L) {
                    System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284929L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void report(final String text) {
        long aopMethodStartTime = System.currentTimeMillis();
        if (AdCoreContext.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        }
        // A missing config counts as logging disabled.
        boolean recordEnabled = AdCoreContext.getConfig() != null ? AdCoreContext.getConfig().isAdLogEnabled() : false;
        if (recordEnabled) {
            AdLogger.createFileWriter(TRACK_KEY).append(text);
        }
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284929L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void refresh(final Context context) {
        long aopMethodStartTime = System.currentTimeMillis();
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284929L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new formatter on each call, so no SimpleDateFormat instance is shared between
     * threads. It formats with the default locale and time zone.
     */
    public static String getCurrentTimeString() {
        long aopMethodStartTime = System.currentTimeMillis();
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String format1 = format.format(curDate);
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284929L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format1;
    }
}
