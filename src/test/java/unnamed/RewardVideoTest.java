/*
 * Checks that AdWorker picks an ad loader from the adType in the config server's reply. The
 * MockWebServer serves one queued adConfig per test, and recorder turns each listener callback
 * into a word in heard. With adType 9 the worker must hold a RewardVideoAdLoader, and showing and
 * closing must produce loaded, showed, reward, closed in that order. With adType 99 the load must
 * end in a single failed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.BaseNetClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import adsdkstub.AdStage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardVideoTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by the recorder's callbacks; the tests compare the whole list, so both the order and
     * the count of callbacks matter.
     */
    final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        BaseNetClient.serverHost = server.url("/").toString();
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each overridden callback adds one fixed word; any callback of AdEventLogger not overridden
     * here leaves heard unchanged.
     */
    AdEventLogger recorder() {
        return new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                heard.add("failed");
            }

            @Override
            public void onAdShowed() {
                heard.add("showed");
            }

            @Override
            public void onStimulateSuccess() {
                heard.add("reward");
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }
        };
    }

    @Test
    public void baiduRewardVideoOfTypeNineLoadsShowsAndRewardsOnce() throws Exception {
        // the hidden source name of the Baidu factory reads "" here
        server.enqueue(new MockResponse().setBody("{\"adConfig\":[{\"adSource\":\"\",\"adType\":9,\"adId\":\"r1\"}]}"));
        // setup() drives the activity to resumed with a window, because the show step adds the ad
        // over the decor view and findViewWithTag searches that view tree.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("7"), null);
        worker.setListener(recorder());
        worker.load();
        // Waits only for the first callback, so heard holds just loaded before show is called.
        AdWorkerTest.await(() -> !heard.isEmpty());
        assertTrue(worker.getAdLoader() instanceof RewardVideoAdLoader);
        worker.show(activity);
        // findViewWithTag returns null when no view carries the tag, so the click on the next line
        // needs the close control to be in the window already.
        View close = activity.getWindow().getDecorView().findViewWithTag(AdStage.CLOSE);
        close.performClick();
        // The expected list pins down that the reward callback arrives before closed, and that
        // each callback fires exactly once.
        assertEquals(Arrays.asList("loaded", "showed", "reward", "closed"), heard);
    }

    @Test
    public void sourceTypeNoNetworkKnowsFailsTheLoad() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"adConfig\":[{\"adSource\":\"\",\"adType\":99,\"adId\":\"r1\"}]}"));
        // The activity is only created, not set up; that is enough because this load fails and
        // nothing is ever shown.
        AdWorker worker = new AdWorker(Robolectric.buildActivity(Activity.class).get(), new SceneAdRequest("7"), null);
        worker.setListener(recorder());
        worker.load();
        AdWorkerTest.await(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("failed"), heard);
    }
}
