/*
 * Runs the app under VipgiftApplication against local servers, with manifest meta-data lookups
 * answering null. The first test agrees to the launch dialog, waits for MainActivity and checks
 * the services and game view the start set up. It then drives ad loading, ad showing and the back
 * key through CocosBridgeHandle calls, checking which scripts the game receives on its GL thread.
 * The second test makes activation fail, then checks that the fail dialog's retry tries to exit
 * the process and starts LaunchActivity again. The backend is shared by both tests and runs for
 * the whole class.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.base.net.BaseNetClient;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import adsdkstub.AdStage;
import standin.ActivationServer;
import unnamed.AccountServiceImpl;
import unnamed.GamePage;
import unnamed.MainServiceImpl;
import unnamed.RouterManager;

/**
 * The app as a user starts it: the Application that the manifest names (the other tests run on a bare one, see
 * robolectric.properties) with its start-up, then the launch screen to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VipgiftApplication.class, shadows = AppStartTest.NoMetaData.class,
        instrumentedPackages = "com.blankj.utilcode.util")
public class AppStartTest {

    /** Robolectric here loses the package's info when the manifest has any meta-data: the start's lookups find none. */
    @Implements(MetaDataUtils.class)
    public static class NoMetaData {
        /**
         * Every meta-data key resolves to null, so the start-up never reads values from the
         * manifest's meta-data.
         */
        @Implementation
        protected static String getMetaDataInApp(String key) {
            return null;
        }
    }

    /** The app's backend, where the host setting points it; it listens before the Application starts. */
    private static final MockWebServer backend = new MockWebServer();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Answers every request with "{}" whatever its path, so the start's calls never block on
        // an unqueued reply.
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        // Started in @BeforeClass, so it is already listening when Robolectric creates the
        // Application for the first test.
        UpdateDownloadTest.startBackend(backend);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.shutdown();
    }

    /**
     * Checks that the manifest's Application is in use and fixes ANDROID_ID to "device-1". It then
     * starts LaunchActivity as the launcher would and clicks the positive button of the dialog it
     * shows.
     */
    private static void launchAndAgree() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VipgiftApplication);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Polls every 50 ms, up to 200 times (about 10 s), running the main looper each time. It stops
     * at the first started activity or once a LaunchAppFailDialog shows, and returns null in the
     * dialog and time-out cases.
     */
    private static Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int n = 0; n < 200 && next == null && !(ShadowDialog.getLatestDialog() instanceof LaunchAppFailDialog); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** How often the engine stand-in got the script on the game's GL thread. */
    private static long onGlThread(String script) {
        // Each recorded entry is a pair of script text and thread name. Only exact script matches
        // on the thread named "GLThread" are counted.
        return Cocos2dxJavascriptJavaBridge.evaluated().stream().filter(s -> s[0].equals(script) && s[1].equals("GLThread")).count();
    }

    @Test
    public void startReachesTheMainScreenThatRunsTheGame() throws Exception {
        ActivationServer activation = new ActivationServer();
        activation.start();
        MockWebServer adServer = new MockWebServer(); // the ad core's: a video position's config, "{}" to the rest
        adServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths starting with "/position" get one ad config of adType 9 with id "r1".
                // Everything else gets "{}".
                return new MockResponse().setBody(request.getPath().startsWith("/position")
                        ? "{\"adConfig\":[{\"adSource\":\"\",\"adType\":9,\"adId\":\"r1\"}]}" : "{}");
            }
        });
        // Set before launch so every request the ad core makes goes to this server.
        BaseNetClient.serverHost = adServer.url("/").toString();
        try {
            launchAndAgree();
            Intent next = nextStarted();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(RouterManager.getInstance().getAccountService() instanceof AccountServiceImpl);
            assertTrue(RouterManager.getInstance().getMainService() instanceof MainServiceImpl);
            // Waits up to 5 s for any request, so the start must reach the backend at least once.
            assertNotNull(backend.takeRequest(5, TimeUnit.SECONDS)); // the start's requests reach the backend

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // The game page is the fragment placed in main_game.
            GamePage page = (GamePage) main.getSupportFragmentManager().findFragmentById(com.syvetor.main.R.id.main_game);
            ViewGroup game = (ViewGroup) page.getView();
            assertSame(main.findViewById(com.syvetor.main.R.id.main_game), game.getParent());
            assertTrue(game.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
            // The page's view sits directly inside main_game. The GL surface is its first child
            // and the page's content view lies over it as the second.
            assertSame(page.getContentView(), game.getChildAt(1));

            CocosBridgeHandle.call("loadAdSdk", "{\"\":\"7\"}", "1");
            // Waits until the "loaded" script has run exactly once on the GL thread.
            AdWorkerTest.await(() -> onGlThread("{\"\":1}") == 1); // loaded
            CocosBridgeHandle.call("showAd", "{\"\":\"7\"}", "");
            shadowOf(Looper.getMainLooper()).idle();
            // The shown ad's close control is found by its AdStage.CLOSE tag in the activity
            // window. Idling the looper first lets the ad view be added.
            main.getWindow().getDecorView().findViewWithTag(AdStage.CLOSE).performClick();
            AdWorkerTest.await(() -> onGlThread("{\"\":4}") + onGlThread("{\"\":8}") + onGlThread("{\"\":6}") == 3); // shown, rewarded, closed

            CocosBridgeHandle.call("enableOnBackpressed", "{\"\":true}", "");
            shadowOf(Looper.getMainLooper()).idle();
            // Counts the empty-script messages before the back press, so exactly one more shows
            // that the game received the key.
            long messages = onGlThread("");
            main.onBackPressed();
            AdWorkerTest.await(() -> onGlThread("") == messages + 1); // the game hears the back key
            // With back handling given to the game, the press does not finish the activity.
            assertFalse(main.isFinishing());
            CocosBridgeHandle.call("enableOnBackpressed", "{\"\":false}", "");
            shadowOf(Looper.getMainLooper()).idle();
            main.onBackPressed();
            // Once the game has turned back handling off, the same press finishes MainActivity.
            assertTrue(main.isFinishing());
        } finally {
            // Run in finally so both servers stop even when an assertion fails partway.
            activation.stop();
            adServer.shutdown();
        }
    }

    @Test
    public void failedActivationOffersARelaunch() throws Exception {
        // The system property points activation at a local address where the request is expected
        // to fail, which leads the start to its fail dialog.
        System.setProperty("vipgift.activate.url", "http://127.0.0.1:9/device/activate");
        launchAndAgree();
        // nextStarted stops at the fail dialog without any activity started, so null is returned.
        assertEquals(null, nextStarted());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LaunchAppFailDialog);
        Utils.init(RuntimeEnvironment.getApplication()); // the utilcode library keeps the Application of an earlier test
        SecurityManager before = System.getSecurityManager();
        // This manager permits every check except exit, which it turns into a SecurityException. A
        // relaunch that ends the process then throws here instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.findViewById(com.syvetor.main.R.id.main_launch_fail_retry).performClick();
            // Reached only if the retry click did not try to exit.
            fail("the relaunch ends the process");
        } catch (SecurityException expected) {
        } finally {
            // The earlier manager is put back even when the click does not throw.
            System.setSecurityManager(before);
        }
        // Before exiting, the relaunch started LaunchActivity, so a fresh start follows.
        assertEquals(LaunchActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
