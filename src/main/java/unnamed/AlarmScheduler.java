/*
 * Schedules broadcast alarms through AlarmManager by integer id and hands each delivery to that
 * id's listener. Each instance owns one broadcast action: the constructor registers an inner
 * receiver for it. setAlarm and setRepeatingAlarm build a PendingIntent that carries the id as an
 * extra, pass it to AlarmManager and record it in a SparseArray. On delivery the receiver looks
 * the id up in that array, drops one-shot entries, re-arms repeating ones on API 23 and later,
 * then calls the listener. cancelAlarm and cancelAll cancel through the stored PendingIntent and
 * remove the entry, so an id missing from the array is both reported as unscheduled and ignored
 * when it arrives.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    /**
     * Default that getIntExtra returns when a broadcast lacks the id extra; the receiver then
     * looks up -1, which matches nothing unless an alarm was set with id -1.
     */
    public static final int NO_ID = -1;
    private static final String EXTRA_ALARM_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Maps alarm id to its entry and is shared by the scheduling methods and the receiver; put
     * replaces any earlier entry for the same id. No Handler is passed at registration, so
     * receiver callbacks run on the main thread.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<AlarmEntry>();
    private String action;

    public interface AlarmListener {

        void onAlarm(int alarmId);
    }

    /**
     * Registers the receiver at once, so every new instance adds one more receiver for its action;
     * the registry keeps a single instance per tag.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = context.getSystemService(AlarmManager.class);
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long aopMethodStartTime = System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED still lets this app's own PendingIntent broadcasts through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284928L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelAll() {
        long aopMethodStartTime = System.currentTimeMillis();
        for (int i = 0; i < entries.size(); i++) {
            AlarmEntry entry = entries.valueAt(i);
            alarmManager.cancel(entry.intent);
        }
        // Cleared after the loop rather than removing inside it, so valueAt indices don't shift
        // while iterating.
        entries.clear();
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284928L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fires once, ms after the current wall-clock time, e.g. ms = 60000 fires one minute from now.
     * A null listener throws before anything is scheduled; any failure while scheduling is printed
     * and swallowed, and the entry is then not recorded.
     */
    public void setAlarm(int id, long ms, boolean wakeup, AlarmListener listener) {
        long aopMethodStartTime = System.currentTimeMillis();

        if (listener == null) {
            IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long aopMethodEndTime = System.currentTimeMillis();
            long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
            if (aopMethodCostTime > 1679038284928L) {
                System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ex;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code is the id, so setting the same id again yields a matching
            // PendingIntent; FLAG_UPDATE_CURRENT refreshes its extras, and AlarmManager replaces
            // the earlier alarm for a matching intent. FLAG_IMMUTABLE is required from API 31.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = System.currentTimeMillis() + ms;
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // From API 19, set is inexact, so delivery may come later than triggerTime.
            alarmManager.set(type, triggerTime, pendingIntent);
            entries.put(id, new AlarmEntry(pendingIntent, listener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284928L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * firstMillis is the delay before the first firing and interval the spacing after it; the
     * entry is marked repeating and keeps interval so the receiver can re-arm it.
     */
    public void setRepeatingAlarm(int id, long firstMillis, long interval, boolean wakeup, AlarmListener listener) {
        long aopMethodStartTime = System.currentTimeMillis();

        if (listener == null) {
            IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long aopMethodEndTime = System.currentTimeMillis();
            long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
            if (aopMethodCostTime > 1679038284928L) {
                System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ex;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = System.currentTimeMillis() + firstMillis;
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // API 23 and later gets a single exact alarm that also fires in Doze and is re-armed
            // by the receiver. API 19 to 22 gets setWindow, where interval is the window length,
            // so one delivery falls in [triggerTime, triggerTime + interval]. Older releases use
            // the platform's own repeating alarm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, interval, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, interval, pendingIntent);
            }
            entries.put(id, new AlarmEntry(pendingIntent, listener, true, type, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284928L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unknown ids are a no-op; cancelling needs the stored PendingIntent, so an alarm never
     * recorded in entries can't be cancelled here.
     */
    public void cancelAlarm(int id) {
        long aopMethodStartTime = System.currentTimeMillis();
        AlarmEntry entry = entries.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.intent);
            entries.remove(id);
        }
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284928L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects only the in-memory array: a one-shot id stops counting once delivered, a repeating
     * id counts until cancelled.
     */
    public boolean isScheduled(int id) {
        long aopMethodStartTime = System.currentTimeMillis();
        boolean isSchedule = entries.get(id) != null;
        long aopMethodEndTime = System.currentTimeMillis();
        long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
        if (aopMethodCostTime > 1679038284928L) {
            System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSchedule;
    }

    private class AlarmEntry {
        AlarmEntry(PendingIntent intent, AlarmListener listener, boolean repeating, int type, long
                interval) {
            this.intent = intent;
            this.listener = listener;
            this.repeating = repeating;
            this.type = type;
            this.interval = interval;
        }

        /**
         * The exact PendingIntent given to AlarmManager, kept so it can be cancelled or re-armed.
         */
        PendingIntent intent;
        AlarmListener listener;
        boolean repeating;
        int type;
        long interval;
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long aopMethodStartTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Broadcasts for other actions are ignored.
            if (AlarmScheduler.this.action.equals(action)) {
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), NO_ID);
                AlarmEntry entry = entries.get(alarmId);
                if (entry != null) {
                    // The one-shot entry is removed before the listener runs, so a listener that
                    // sets the same id again keeps its new entry.
                    if (!entry.repeating) {
                        entries.remove(alarmId);
                    } else {
                        // one-shot exact alarms have to be re-armed for the next interval
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The next firing is measured from this delivery, not from the
                                // original schedule: with a 25-minute interval delivered 3 s late,
                                // later firings drift by those 3 s. A failure here is swallowed so
                                // the listener still runs.
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.interval, entry.intent);
                            }
                        } catch (Throwable t) {
                        }
                    }
                    // Called after entries is updated, so isScheduled inside the callback already
                    // reflects the removal or re-arm.
                    entry.listener.onAlarm(alarmId);
                }
            }
            long aopMethodEndTime = System.currentTimeMillis();
            long aopMethodCostTime = aopMethodEndTime - aopMethodStartTime;
            if (aopMethodCostTime > 1679038284928L) {
                System.out.println(aopMethodCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
