/*
 * Exercises AlarmScheduler against Robolectric's shadow AlarmManager, where alarms only fire when
 * the test sends their PendingIntent by hand. One-shot alarms must run their listener once and
 * stop counting as scheduled; repeating ones must stay scheduled and set a fresh system alarm.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    /**
     * Takes the earliest alarm and empties the shadow's list before sending it, so any alarm
     * present afterwards was set while the listener ran; idling the main looper lets the receiver
     * and listener run before returning.
     */
    private ShadowAlarmManager.ScheduledAlarm fireNext(Application app) throws Exception {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        alarms.getScheduledAlarms().clear();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return alarm;
    }

    @Test
    public void alarmFiresItsListenerOnceAndRepeatingOneRearms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> fired = new ArrayList<>();
        AlarmScheduler scheduler = AlarmSchedulerRegistry.getInstance(app).getScheduler("report");

        scheduler.setAlarm(4, 60_000, true, fired::add);
        assertTrue(scheduler.isScheduled(4));
        fireNext(app);
        assertEquals(List.of(4), fired);
        assertFalse(scheduler.isScheduled(4));

        scheduler.setRepeatingAlarm(5, 1000, 25 * 60_000, true, fired::add);
        fireNext(app);
        assertEquals(List.of(4, 5), fired);
        assertTrue(scheduler.isScheduled(5));
        // fireNext emptied the list, so a next alarm here can only be the one the repeating alarm
        // set again after firing.
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm() != null);
    }

    @Test
    public void cancelAllLeavesNoAlarmScheduled() {
        // Built directly with its own name instead of through the registry.
        AlarmScheduler scheduler = new AlarmScheduler(RuntimeEnvironment.getApplication(), "cancel.test");
        scheduler.setAlarm(1, 60_000, true, id -> { });
        scheduler.cancelAll();
        assertFalse(scheduler.isScheduled(1));
    }
}
