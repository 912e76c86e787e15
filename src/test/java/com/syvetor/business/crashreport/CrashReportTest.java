/*
 * Robolectric tests of crash reporting. An uncaught exception reaches the installed reporter,
 * which posts a notification. Opening the dialog from that notification's intent clears it;
 * confirming posts the report to the mock backend, and cancelling sends nothing. A preference
 * write can also remove the reporter as the default handler. Setup points the backend at the mock
 * server and the app callback at the test application before the reporter installs itself.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.business.download.update.UpdateDownloadTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        UpdateDownloadTest.startBackend(server);
        // Cleared so that the handler seen afterwards is the one init installs, not one left over
        // from elsewhere.
        Thread.setDefaultUncaughtExceptionHandler(null);
        UpdateDownloadTest.setAppCallback(app);
        // init installs the reporter as the default uncaught-exception handler, which the
        // preference test asserts.
        new CrashReporter().init();
    }

    @After
    public void tearDown() throws Exception {
        // Turns the reporter off after each test, before the server goes away.
        CrashReporter.getInstance().disable();
        server.shutdown();
    }

    private Intent crash() {
        // Hands an exception straight to the default handler on the test thread instead of
        // throwing, so the test keeps running; the notification's content intent is what opens the
        // dialog.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(CrashReportConstants.NOTIFICATION_ID);
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void crashNotificationDialogSendsReportToServer() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, crash()).setup().get();
        // Opening the dialog cancels the crash notification.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(CrashReportConstants.NOTIFICATION_ID));
        dialog.findViewById(R.id.sure_report).performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/", request.getPath());
        // The body is form-encoded, so the message appears as IllegalStateException%3A+boom, with
        // the colon as %3A and the space as +.
        assertTrue(request.getBody().readUtf8().contains("IllegalStateException%3A+boom"));
        // The dialog finishes itself after sending.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancelSendsNothing() throws Exception {
        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, crash()).setup().get();
        dialog.findViewById(R.id.cancel_report).performClick();
        assertTrue(dialog.isFinishing());
        // A short wait with no request recorded shows that cancelling made no upload.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void preferenceTurnsReportingOff() {
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // the switch's key is hidden and reads ""
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
        // The commit alone, with no other call, removes the reporter, leaving no default handler.
        assertNull(Thread.getDefaultUncaughtExceptionHandler());
    }
}
