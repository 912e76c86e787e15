/*
 * Checks that AdCore.start schedules an AlarmManager alarm about five minutes ahead, and that
 * firing it sends the mock server a report whose body has an "event" and an empty "data" object.
 * Static scheduler state left by earlier tests is cleared first, so start schedules afresh for
 * this application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetClient;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReportTimerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void reportAlarmIsSetAfterConsentAndFiresTheReport() throws Exception {
        server.start();
        // Scans both classes for static fields holding an AlarmScheduler or an instance of the
        // class itself and sets them to null.
        for (Class<?> c : new Class<?>[]{ReportTimer.class, AlarmSchedulerRegistry.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == AlarmScheduler.class || f.getType() == c) { // process-wide state of an earlier test's app
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Set before start so the report goes to the mock server.
        BaseNetClient.serverHost = server.url("/").toString();
        AdCore.start(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The trigger time must be within 2 s of 300 000 ms from now.
        assertEquals(5 * 60 * 1000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 2000);
        // Sending the alarm's PendingIntent and draining the main looper runs the report as a real
        // alarm would.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads requests until 10 s pass with none arriving. Requests without "event" are skipped.
        // The first with "event" must carry an empty "data" object. If none arrives, the test
        // fails.
        for (RecordedRequest request; (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            if (body.has("event")) {
                assertEquals(0, body.getJSONObject("data").length());
                return;
            }
        }
        throw new AssertionError("no report reached the server");
    }
}
