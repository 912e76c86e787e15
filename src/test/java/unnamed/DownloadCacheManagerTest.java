/*
 * Runs DownloadCacheManager.startDownload against a MockWebServer that answers every try with 404,
 * with FileDownloader's service bound inside this process, and counts how often the finish
 * listener runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadCacheManagerTest {

    /** A cache download that fails tells its finish listener once. */
    @Test
    public void failedDownloadFinishesOnce() throws Exception {
        MockWebServer server = new MockWebServer();
        // the first try and its three retries
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AdCore.init(app, new AdCoreConfig());
        // Robolectric does not start services for bindService, so the separate-process service is
        // created here and its binder is registered for that component, letting
        // FileDownloader.setup connect to it.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        FileDownloader.setup(app);
        AtomicInteger over = new AtomicInteger();

        DownloadCacheManager.startDownload(server.url("/a.mp4").toString(), "a.mp4", task -> over.incrementAndGet());
        // the library hands its callbacks to the main looper a little later
        for (int n = 0; n < 300; n++) {
            // Advancing the looper clock and sleeping in real time in each round gives the
            // download threads time to run their tries and lets the callbacks they post be
            // delivered; a second finish call in these three seconds would show up as a count of
            // 2.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Exactly one finish call after the first try and all retries have failed.
        assertEquals(1, over.get());
        server.shutdown();
    }
}
