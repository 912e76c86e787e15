/*
 * Exercises the advertised-app flow under Robolectric. route builds an AdPlanDto and its download
 * info, both pointing at the loopback server, and returns the route string that
 * PushHelper.handlePush consumes. confirm checks which dialog was started and clicks one of its
 * buttons. downloaded polls for the file that DownloadManager2 maps the URL to. install registers
 * a package and its launcher activity. startedAfterInstallBroadcast hands ACTION_PACKAGE_ADDED to
 * the manifest receivers and polls for a started activity. The server answers every path with the
 * same bytes, so getRequestCount shows whether any download happened.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An advertised app: its route (PushHelper) asks to confirm, the dialog's OK downloads the apk from a loopback
 * server, and the install broadcast opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {
    private static final String PKG = "com.example.game";
    private final MockWebServer server = new MockWebServer();
    /**
     * The server returns these bytes, and the downloaded file is compared with them byte for byte.
     */
    private final byte[] apk = {'P', 'K', 3, 4, 1, 2, 3};
    private Application app;
    private String url;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(apk));
            }
        });
        server.start();
        url = server.url("/game.apk").toString();
        app = RuntimeEnvironment.getApplication();
        AdCore.init(app, new AdCoreConfig());
        // the download library's service, bound as the system would bind it
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
        // bindService calls for the separate-process download service then receive the binder of a
        // service instance created here, because no real process hosts it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The same app name, package and URL are set on both the plan and its download info;
     * needNotify goes only on the download info.
     */
    private String route(boolean needNotify) {
        AdPlanDto plan = new AdPlanDto();
        plan.setAppName("Game");
        plan.setPackageName(PKG);
        plan.setDownloadLink(url);
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setAppName("Game");
        info.setPackageName(PKG);
        info.setDownloadUrl(url);
        info.setNeedNotify(needNotify);
        plan.setCommonAdDownloadInfo(info);
        return plan.makeDownLoadLaunch();
    }

    private Activity confirm(Class<? extends Activity> type, int button) {
        // getNextStartedActivity consumes the intent. The dialog is then built from that same
        // intent, so it sees the extras the route put there.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(type, started).setup().get();
        // Clicking the chosen button is the only input the flow gets, so the button id decides
        // whether the download starts or the dialog finishes.
        dialog.findViewById(button).performClick();
        return dialog;
    }

    private byte[] downloaded() throws Exception {
        File file = new File(DownloadManager2.getFilePath(url));
        // This polls for up to 1000 rounds of 10 ms, idling the main looper so the download's
        // main-thread callbacks run. If the file never appears, readAllBytes throws
        // NoSuchFileException.
        for (int n = 0; n < 1000 && !file.exists(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return Files.readAllBytes(file.toPath());
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registering both the package and a MAIN/LAUNCHER ResolveInfo lets a launch-intent query
        // for pkg find pkg.Main.
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg;
        main.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), main);
    }

    private Intent startedAfterInstallBroadcast(String pkg) throws Exception {
        // the system's install broadcast, to the receivers the manifest registers for it
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        // The receivers are called directly on the test thread, so their work starts before the
        // polling below.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(added)) {
            receiver.onReceive(app, added);
        }
        Intent started = null;
        // This polls for up to 500 rounds of 10 ms and returns null if nothing was started, which
        // the negative install test relies on.
        for (int n = 0; n < 500 && started == null; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void confirmedDownloadThenInstallOpensTheApp() throws Exception {
        PushHelper.handlePush(app, route(true));
        confirm(ConfirmDownloadActivity.class, R.id.ok_btn);
        assertArrayEquals(apk, downloaded());
        install(PKG);
        assertEquals(PKG, startedAfterInstallBroadcast(PKG).getComponent().getPackageName());
    }

    @Test
    public void cancelledDialogDownloadsNothing() throws Exception {
        PushHelper.handlePush(app, route(true));
        // Cancel finishes the dialog. The sleep gives any download time to start, and zero
        // requests then shows none did.
        assertTrue(confirm(ConfirmDownloadActivity.class, R.id.cancel_btn).isFinishing());
        Thread.sleep(300);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void installedAppOpensWithoutDialogOrDownload() {
        install(PKG);
        PushHelper.handlePush(app, route(true));
        // When the package is already installed, handlePush starts its launcher activity at once,
        // with no dialog in between.
        assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void installOfAnAppNoAdDownloadedOpensNothing() throws Exception {
        install("com.example.other");
        // The install broadcast for a package that no ad downloaded starts nothing within the
        // polling window.
        assertNull(startedAfterInstallBroadcast("com.example.other"));
    }

    @Test
    public void zhikeDownloadAfterConfirm() throws Exception {
        String info = "{\"appName\":\"Game\",\"packageName\":\"" + PKG + "\",\"downloadUrl\":\"" + url + "\",\"needNotify\":true}";
        // This route is built with PushHelper.buildJson from raw download-info JSON, and it leads
        // to the confirm activity from the zhike_ad view package instead of the mustang one.
        PushHelper.handlePush(app, PushHelper.buildJson("", info));
        confirm(com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity.class, R.id.ok_btn);
        assertArrayEquals(apk, downloaded());
        // After the download, the manager holds an ad plan only for the package this route
        // carried.
        assertTrue(AdDownloadManager.getInstance(app).hasAdPlan(PKG));
        assertFalse(AdDownloadManager.getInstance(app).hasAdPlan("other"));
    }
}
