package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Button;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.adcore.core.i;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {
    private final MockWebServer server = new MockWebServer();
    private final byte[] apk = {'P', 'K', 3, 4, 1, 2, 3};
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        j.b(app, new i());
        // the download library's service, as the system would bind it
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void zhikeDownloadAfterConfirm() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(apk));
            }
        });
        String url = server.url("/app.apk").toString();
        String info = "{\"appName\":\"Game\",\"packageName\":\"com.example.game\",\"downloadUrl\":\"" + url + "\",\"needNotify\":true}";
        assertTrue(new AdDownloadHandler().canHandle(app, "{\"\":" + info + "}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmDownloadActivity.class.getName(), started.getComponent().getClassName());
        ConfirmDownloadActivity dialog = Robolectric.buildActivity(ConfirmDownloadActivity.class, started).setup().get();
        ((Button) dialog.findViewById(R.id.ok_btn)).performClick();
        File file = new File(DownloadManager2.getFilePath(url));
        for (int n = 0; n < 1000 && !file.exists(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
