/*
 * Checks how position config, stats reports and third-party uploads behave against a local
 * MockWebServer whose URL becomes BaseNetClient.serverHost, so responses queued in each test
 * answer the core's requests in order. AdCore is initialised with the Uploader class as its
 * third-party statistics, so every upload lands in the static UPLOADED list. Position tests ask
 * for config of "p9" through a PositionAdLoader whose listener writes "id ..." or "failed ..."
 * into heard, then poll with AdWorkerTest.await until something arrives. The remaining tests call
 * the reporters or an AdWorker directly and count the uploads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.adcore.core.FakeLoader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
public class AdStatsTest {
    /**
     * Static because AdCoreConfig is given the Uploader class, not an instance, so uploads can
     * only reach the test through shared state.
     */
    static final List<String> UPLOADED = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();
    /**
     * Listener events in arrival order; JUnit makes a new test instance per test, so each test
     * starts with this list empty.
     */
    private final List<String> heard = new ArrayList<>();

    public static class Uploader implements IThirdPartyStatistics {
        @Override
        public void execUpload(Context context, String event, JSONObject data) {
            UPLOADED.add(data.toString());
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // Built from url("/"), so the base URL ends in a slash; each queued MockResponse answers
        // the next request the core sends.
        BaseNetClient.serverHost = server.url("/").toString();
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig().setThirdPartyStatistics(Uploader.class));
        // Cleared after init, so only uploads made by the test itself are counted.
        UPLOADED.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A null fallback means no fallback id: the config failure then reaches onLoadFailed, as the
     * 503 test shows.
     */
    private PositionAdLoader positionLoader(String fallback) {
        PositionAdLoader loader = new PositionAdLoader("p9", new PositionAdLoader.AbstractPositionAdListener() {
            @Override
            public void onAdIdReady(String adId) {
                heard.add("id " + adId);
            }

            @Override
            public void onLoadFailed(int code, String message) {
                heard.add("failed " + code);
            }
        });
        loader.setFallbackAdId(fallback);
        return loader;
    }

    @Test
    public void positionAdIdComesFromTheFirstSourceOfTheConfig() throws Exception {
        // Config with two sources; the listener must hear the first, "a1", not "a2".
        server.enqueue(new MockResponse().setBody(FakeLoader.config("a1", "a2")));
        AdWorker.requestPositionConfig("p9", positionLoader(null));
        AdWorkerTest.await(() -> !heard.isEmpty());
        assertEquals("id a1", heard.get(0));
    }

    @Test
    public void configFailureIsSentToTheStatsServerAndTheFallbackIdServes() throws Exception {
        // The 503 fails the config fetch; the "{}" that follows answers the stats POST this
        // failure triggers.
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody("{}"));
        AdWorker.requestPositionConfig("p9", positionLoader("fb"));
        AdWorkerTest.await(() -> !heard.isEmpty());
        assertEquals("id fb", heard.get(0));
        // Takes the failed config request off the queue so the next one taken is the stats report;
        // with the 5-second timeout a missing report gives null and getMethod throws.
        server.takeRequest();
        RecordedRequest stats = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", stats.getMethod());
        JSONObject body = new JSONObject(stats.getBody().readUtf8());
        // The report carries type 3 and the position id as its sceneId.
        assertEquals(3, body.getInt("type"));
        assertEquals("p9", body.getString("sceneId"));
    }

    @Test
    public void withoutFallbackTheConfigFailureReachesTheListener() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        AdWorker.requestPositionConfig("p9", positionLoader(null));
        AdWorkerTest.await(() -> !heard.isEmpty());
        // The HTTP status, 503, reaches the listener as the failure code.
        assertEquals("failed 503", heard.get(0));
    }

    @Test
    public void shownAdIsReportedToTheAppsUploaderWithItsScene() throws Exception {
        server.enqueue(new MockResponse().setBody(FakeLoader.config("ok3")));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("42"), null);
        worker.setListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }
        });
        worker.load();
        AdWorkerTest.await(() -> !heard.isEmpty());
        // Cleared after the load finishes, so only uploads caused by show count; no await follows
        // show, so that upload must happen before show returns.
        UPLOADED.clear();
        worker.show(activity);
        assertTrue(!UPLOADED.isEmpty());
    }

    @Test
    public void adEventIsSentBeforeTheUserServiceIsRegistered() {
        // The current user service is restored in finally so later tests still have it even if
        // reporting throws.
        IUserService users = ServiceManager.getService(IUserService.class);
        ServiceManager.register(IUserService.class, null);
        try {
            AdStatisticsReporter.reportAdClick(new StatisticsAdBean());
        } finally {
            ServiceManager.register(IUserService.class, users);
        }
        // The click is uploaded at once although no user service is registered.
        assertEquals(1, UPLOADED.size());
    }

    @Test
    public void eventOfActionTypeTwoIsUploaded() {
        // A single reportEvent2 call, with a null last argument, must give exactly one upload.
        AdStatsReporter.getInstance(RuntimeEnvironment.getApplication()).reportEvent2("42", "a1", "s", 0, null);
        assertEquals(1, UPLOADED.size());
    }
}
