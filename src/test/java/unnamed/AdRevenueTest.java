/*
 * Checks that showing an ad on a position whose config is marked with a position type sends that
 * position's price to the statistics endpoint. setUp points BaseNetClient at a loopback
 * MockWebServer and only then calls AdCore.init, so every request the core makes lands on that
 * server. The test loads an AdWorker, blocks until onAdLoaded fires, shows the ad, and then drains
 * the recorded requests until a source report for id 6 turns up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.adcore.core.FakeLoader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.BaseNetClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdRevenueTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Every request path matched below, such as /position and /source, is relative to this
        // host.
        BaseNetClient.serverHost = server.url("/").toString();
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void shownAdOfAPricedPositionReportsItsEcpm() throws Exception {
        String config = FakeLoader.config("ok5");
        // String.replace adds an adPositionType field in front of the adConfig key; if the fake
        // config lacks that exact text, the body is served unchanged and no report for source 6
        // arrives.
        String priced = config.replace("{\"adConfig\"", "{\"adPositionType\":5,\"adConfig\"");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the position's config; the statistics the core sends meanwhile get an empty answer
                return new MockResponse().setBody(request.getPath().startsWith("/position") ? priced : "{}");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener set a flag that the await lambda reads,
        // since captured locals must be effectively final.
        boolean[] loaded = {false};
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("r"), null);
        worker.setListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }
        });
        worker.load();
        AdWorkerTest.await(() -> loaded[0]);
        worker.show(activity);
        Map<Integer, String> reported = new HashMap<>();
        // takeRequest returns null after 10 seconds with no new request, which ends the loop; each
        // body is read only once, when it is parsed.
        for (RecordedRequest request; (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().equals("/source")) {
                JSONObject body = new JSONObject(request.getBody().readUtf8());
                reported.put(body.getInt("sourceId"), body.getString("value"));
            }
            // Stopping at the first report for source 6 keeps later statistics requests from
            // holding the test for another full timeout.
            if (reported.containsKey(6)) {
                break;
            }
        }
        // If source 6 was never reported, get returns null and the assertion fails instead of
        // hanging.
        assertEquals("5.0", reported.get(6));
    }
}
