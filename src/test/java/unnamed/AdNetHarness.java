/*
 * Base for tests of a single ad network. Before each test it starts a loopback server, initialises
 * AdCore and the utility library, and opens a live activity whose whole content is a FrameLayout
 * container. load() serves one config item naming the network and waits for loaded or failed.
 * show() shows the loaded ad, and tap() or tapDrawnAd() click what was drawn. Recorder writes
 * every listener event into heard in order. load must run before show and the taps, since they use
 * worker and what it drew.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.BaseNetClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: one ad position loaded through the ad core (AdWorker) from a loopback config server, with one
 * network's factory as its source, shown in a live activity; what the app's listener hears is kept in order.
 * The SDK stand-ins show an ad's body (tag "ad", a tap is a click) and its close control (tag "ad_close").
 */
public abstract class AdNetHarness {
    /**
     * Fields are package-private so subclass tests in this package read heard, worker and the
     * container directly.
     */
    final MockWebServer server = new MockWebServer();
    final List<String> heard = new ArrayList<>();
    Activity activity;
    FrameLayout container;
    AdWorker worker;
    /** What the loopback server answers to a request other than the position config (the core's statistics...). */
    String reply = "{}";

    @Before
    public void startServer() throws Exception {
        server.start();
        // Set on every run, since the server's port can differ each start.
        BaseNetClient.serverHost = server.url("/").toString();
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        // Initialised with the same application that AdCore gets.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container is the whole content view, so ads drawn into it lie in the activity's
        // window where tap() searches.
        activity.setContentView(container);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Loads the position whose one config item names the network (by its factory's type, as the core registers it),
     * the ad type and ad id; waits for loaded or failed.
     */
    void load(Class<?> network, int adType, String adId) throws Exception {
        // The source name is the factory's simple class name, so a class FooFactory gives adSource
        // FooFactory.
        String config = "{\"adConfig\":[{\"adSource\":\"" + network.getSimpleName() + "\",\"adId\":\"" + adId
                + "\",\"adType\":" + adType + "}]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the position's config; the statistics the core sends meanwhile get an empty answer
                return new MockResponse().setBody(request.getPath().startsWith("/position") ? config : reply);
            }
        });
        AdWorkerParams params = new AdWorkerParams();
        // The container goes in as the banner container and is where tapDrawnAd looks.
        params.setBannerContainer(container);
        worker = new AdWorker(activity, new SceneAdRequest("position"), params, new Recorder());
        worker.load();
        // Up to 500 rounds of 300 ms of looper time plus a 10 ms sleep. If neither event came, the
        // assertion fails with heard as its message.
        for (int i = 0; i < 500 && !(heard.contains("loaded") || heard.contains("failed")); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(heard.toString(), heard.contains("loaded") || heard.contains("failed"));
    }

    void show() {
        worker.show(activity);
        idle();
    }

    /** Taps the view the stand-in SDK tagged (the ad's body "ad", its close control "ad_close"). */
    void tap(String tag) {
        // Searched from the decor view, so views added outside the container are found too.
        View view = activity.getWindow().getDecorView().findViewWithTag(tag);
        assertNotNull(tag, view);
        view.performClick();
        idle();
    }

    /** Taps the first view the ad core drew a self-render ad into (the container's first child). */
    void tapDrawnAd() {
        container.getChildAt(0).performClick();
        idle();
    }

    static void idle() {
        // Advances 300 ms of virtual time rather than running only tasks already due, so short
        // delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Both onAdShowFailed forms record the same word, and onAdFailed drops its message, so tests
     * match on words alone.
     */
    private class Recorder extends AdEventLogger {
        @Override public void onAdLoaded() { heard.add("loaded"); }
        @Override public void onAdFailed(String msg) { heard.add("failed"); }
        @Override public void onAdClicked() { heard.add("clicked"); }
        @Override public void onAdShowed() { heard.add("showed"); }
        @Override public void onAdShowFailed() { heard.add("showFailed"); }
        @Override public void onAdShowFailed(ErrorInfo info) { heard.add("showFailed"); }
        @Override public void onAdClosed() { heard.add("closed"); }
        @Override public void onSkippedVideo() { heard.add("skipped"); }
        @Override public void onVideoFinish() { heard.add("videoFinish"); }
        @Override public void onStimulateSuccess() { heard.add("reward"); }
        @Override public void onRewardFinish() { heard.add("rewardFinish"); }
    }
}
