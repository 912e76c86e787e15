/*
 * Drives the game bridge the way the engine does, by calling CocosBridgeHandle.call with a method
 * name, a JSON argument string and a call id. It checks what reaches the game by counting the
 * scripts recorded in Cocos2dxJavascriptJavaBridge.evaluated(). That list only grows within the
 * process, so each test reads its size first and waits for it to pass that mark, and earlier
 * scripts never count against it. setUp attaches a GamePage to a live FragmentActivity and waits
 * for the page's resume script, so every test starts from a settled count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.download.update.UpdateDownloadTest;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetClient;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The game calls the bridge as the engine does: CocosBridgeHandle.call(method, args, callId). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameBridgeTest {
    /**
     * Kept so tests can pause and resume the activity that hosts the page and so drive the page's
     * lifecycle messages.
     */
    private ActivityController<FragmentActivity> controller;
    private GamePage page;

    @Before
    public void setUp() throws Exception {
        UpdateDownloadTest.setAppCallback(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        page = new GamePage();
        // Read before commitNow, so the wait below expects exactly one new script from attaching
        // and resuming the page.
        int before = Cocos2dxJavascriptJavaBridge.evaluated().size();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        scripts(before + 1); // the page's resume message
    }

    /** Waits until the game's GL thread has evaluated n scripts; returns them. */
    private static List<String[]> scripts(int n) throws InterruptedException {
        // Polls through AdWorkerTest.await until at least n scripts are recorded. It returns the
        // whole list, so callers index it with the size they read earlier. Index 0 of an entry is
        // the script payload and index 1 is the thread it ran on, which the tests compare to
        // "GLThread".
        AdWorkerTest.await(() -> Cocos2dxJavascriptJavaBridge.evaluated().size() >= n);
        return Cocos2dxJavascriptJavaBridge.evaluated();
    }

    @Test
    public void callbackRepliesOnTheGlThreadAndBadCallsAnswerEmpty() throws Exception {
        int before = Cocos2dxJavascriptJavaBridge.evaluated().size();
        // A callback-style method answers "" at once and replies later as a script, which the next
        // line requires to run on the GL thread.
        assertEquals("", CocosBridgeHandle.call("getNetworkStateCompletionHandler", "{}", "7"));
        assertEquals("GLThread", scripts(before + 1).get(before)[1]);
        // isAppInstall answers synchronously in its return value, "false" for a package that is
        // not installed, and sends no script.
        assertEquals("false", CocosBridgeHandle.call("isAppInstall", "{\"\":\"no.such.app\"}", ""));
        // An unknown method and an argument string that is not JSON both answer "" rather than
        // throwing.
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", "8"));
        assertEquals("", CocosBridgeHandle.call("isAppInstall", "not json", ""));
        // The pause gives any stray reply time to arrive. The count must still be before + 1, so
        // only the callback produced a script.
        Thread.sleep(100);
        assertEquals(before + 1, Cocos2dxJavascriptJavaBridge.evaluated().size());
    }

    @Test
    public void pageSendsResumePauseAndTakenBackToTheGame() throws Exception {
        int before = Cocos2dxJavascriptJavaBridge.evaluated().size();
        // Pausing the host activity makes the page send one script to the game.
        controller.pause();
        scripts(before + 1);
        // Until the game enables it, the page leaves the back press unhandled.
        assertEquals(false, page.onBackPressed());
        CocosBridgeHandle.call("enableOnBackpressed", "{\"\":true}", "");
        // The enable call takes effect through the main looper, so the looper is drained before
        // back is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, page.onBackPressed());
        // Once enabled, back is consumed and forwarded to the game as the second script after the
        // pause, again on the GL thread.
        assertEquals("GLThread", scripts(before + 2).get(before + 1)[1]);
        // With resume and pause messages switched off, resuming must add nothing. The count stays
        // at before + 2, checked after a 100 ms grace period.
        CocosBridgeHandle.call("enableOnResumeOnPause", "{\"\":false}", "");
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();
        Thread.sleep(100);
        assertEquals(before + 2, Cocos2dxJavascriptJavaBridge.evaluated().size());
    }

    @Test
    public void videoAdThatFailsReportsItsStatusToTheGame() throws Exception {
        MockWebServer server = new MockWebServer();
        // One queued 500 reply, with serverHost pointed at this server, makes the ad core's
        // request fail.
        server.enqueue(new MockResponse().setResponseCode(500));
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        BaseNetClient.serverHost = server.url("/").toString();
        int before = Cocos2dxJavascriptJavaBridge.evaluated().size();
        // Call id "1" for position p1. The failure comes back as exactly one script whose payload
        // is the status object asserted below, run on the GL thread.
        CocosBridgeHandle.call("loadAdSdk", "{\"\":\"p1\"}", "1");
        String[] reply = scripts(before + 1).get(before);
        assertEquals("{\"\":2}", reply[0]);
        assertEquals("GLThread", reply[1]);
        server.shutdown();
    }
}
