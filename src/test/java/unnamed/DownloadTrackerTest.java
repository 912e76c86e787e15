package unnamed;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class DownloadTrackerTest {

    /** When the first of two unnamed downloads finishes, the tracker still listens for the second. */
    @Test
    public void secondDownloadStillHeardAfterFirstFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadTracker tracker = DownloadTracker.getInstance(app);
        tracker.enqueue("a", "http://127.0.0.1/a.apk", "", false);
        tracker.enqueue("b", "http://127.0.0.1/b.apk", "", false);
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        for (int n = 0; n < 500 && shadowOf(downloads).getRequestCount() < 2; n++) {
            Thread.sleep(10);
        }
        Thread.sleep(100); // the enqueueing threads note the ids the download manager gave
        // the completion receiver is the one without a data scheme (actions and extras are hidden names, read as "")
        BroadcastReceiver completion = null;
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.getIntentFilter().countDataSchemes() == 0) {
                completion = registered.getBroadcastReceiver();
            }
        }
        completion.onReceive(app, new Intent("").putExtra("", 0L));
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent("")).isEmpty());
        DownloadTracker.release();
    }
}
