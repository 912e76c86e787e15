/*
 * Runs the update download pipeline against a local MockWebServer. A DownloadRequest is started
 * with storage, notifier and install-notification steps, and download polls the notification
 * manager until a single notification with a content intent appears. setAppCallback and
 * startBackend are shared with other test classes: one gives the router an application callback,
 * the other puts a server at the backend host.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.router.app.AppCallback;
import com.syvetor.vipgift.application.VipgiftApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.DownloadTaskBuilder;
import unnamed.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    /** The application callback that the start sets: the app's own settings, handing out the given Application. */
    public static void setAppCallback(Application app) {
        // The proxy answers getApplication with the given app and forwards every other call to a
        // new VipgiftApplication. Settings therefore come from the app's own code, while the
        // application is the test's.
        AppCallback settings = new VipgiftApplication();
        RouterManager.getInstance().setAppCallback((AppCallback) Proxy.newProxyInstance(AppCallback.class.getClassLoader(),
                new Class<?>[]{AppCallback.class}, (proxy, method, args) -> method.getName().equals("getApplication") ? app
                        : method.invoke(settings, args)));
    }

    /** Starts the server at the backend host that the host setting (vipgift.host, see pom.xml) gives the app. */
    public static void startBackend(MockWebServer server) throws IOException {
        // The host is read from the vipgift.host system property, and HttpUrl.get throws if that
        // property is absent or not a URL.
        HttpUrl host = HttpUrl.get(System.getProperty("vipgift.host"));
        // Binding to that exact address and port lets code using the configured host reach this
        // server.
        server.start(InetAddress.getByName(host.host()), host.port());
    }

    @Before
    public void setUp() throws Exception {
        // Utils.init gives the utility library the application, and the server starts on a free
        // port for each test.
        setAppCallback(app);
        Utils.init(app);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private List<Notification> download(String path, boolean closeScreen) throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        DownloadRequest request = new DownloadRequest();
        request.setUrl(server.url(path).toString());
        request.setFileName("update.apk");
        DownloadManager.getInstance().start(request, DownloadTaskBuilder.create().add(new UpdatePluginStorage())
                .add(new UpdateNotifier()).add(new NotificationInstallCreator()));
        // Destroying the screen straight after the start checks that the download finishes without
        // its activity.
        if (closeScreen) {
            screen.pause().stop().destroy();
        }
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The loop waits up to 300 rounds of 10 ms, about 3 s, and idles the main looper each
        // round so posted work runs. It stops once there is exactly one notification and that
        // notification has a content intent.
        for (int i = 0; i < 300 && (shadowOf(nm).size() != 1 || shadowOf(nm).getAllNotifications().get(0).contentIntent == null); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void downloadEndsInInstallNotificationWhoseTapInstalls() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[20000])));
        List<Notification> notifications = download("/app.apk", false);
        assertEquals(1, notifications.size());
        File apk = new File(app.getExternalCacheDir(), "update.apk");
        // All 20000 body bytes land in the external cache under the requested file name.
        assertEquals(20000, apk.length());
        notifications.get(0).contentIntent.send();
        // Sending the pending intent posts work to the main looper, so the looper must be idled
        // before the started activity can be read.
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent points at the file through a content uri for the external cache, not
        // through a file path.
        assertEquals("content://com.bridano.kdcydr/external_cache/update.apk", install.getData().toString());
        assertTrue(apk.exists());
    }

    @Test
    public void downloadEndingAfterItsScreenClosedStillShowsTheInstallNotification() throws Exception {
        // The 300 ms body delay lets the screen close before the data arrives.
        server.enqueue(new MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS).setBody(new Buffer().write(new byte[20000])));
        List<Notification> notifications = download("/app.apk", true);
        assertEquals(1, notifications.size());
        assertNotNull(notifications.get(0).contentIntent);
    }

    @Test
    public void failedDownloadLeavesNoNotification() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        // After a 404 the wait runs its full 3 s and ends with no notification.
        assertTrue(download("/missing.apk", false).isEmpty());
    }
}
