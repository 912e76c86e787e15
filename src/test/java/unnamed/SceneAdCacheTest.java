/*
 * Checks SceneAdCache, which keeps one preloaded AdLoader per scene key, and
 * AdSourceConfigManager's source-id lookup. preload queues one ok4 config reply, asks the cache to
 * load for a key and polls getLoader until the loader appears. The first test shows that a worker
 * for the same scene takes that loader without a second request, and that the cache slot is then
 * empty. The second shows that a cache duration of 0 makes an already loaded entry read as absent.
 * The third shows that configs saved through AdSourceConfigCache are served once the manager is
 * initialized.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.adcore.core.FakeLoader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.BaseNetClient;

import java.util.ArrayList;
import java.util.Collections;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SceneAdCacheTest {
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        BaseNetClient.serverHost = server.url("/").toString();
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each call uses exactly one queued reply. Since loadAd is given no callback here, polling
     * getLoader is the only sign that the load has finished.
     */
    private AdLoader preload(String key) throws Exception {
        server.enqueue(new MockResponse().setBody(FakeLoader.config("ok4")));
        SceneAdCache.getInstance().loadAd(activity, new SceneAdRequest(key));
        // getLoader is read here and again on the return line and still yields the loader, so
        // reading alone does not take the entry out. Only the worker's load in the first test
        // empties it.
        AdWorkerTest.await(() -> SceneAdCache.getInstance().getLoader(key) != null);
        return SceneAdCache.getInstance().getLoader(key);
    }

    @Test
    public void preloadedAdServesTheNextWorkerOfItsSceneWithoutLoading() throws Exception {
        AdLoader cached = preload("s1");
        List<String> heard = new ArrayList<>();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("s1"), null);
        worker.setListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdShowed() {
                heard.add("showed");
            }
        });
        worker.load();
        AdWorkerTest.await(() -> !heard.isEmpty());
        // assertSame demands the very instance that preload returned, not merely an equal one.
        assertSame(cached, worker.getAdLoader());
        assertNull(SceneAdCache.getInstance().getLoader("s1"));
        // One request in total means only preload's config call reached the server; the worker's
        // load made none.
        assertEquals(1, server.getRequestCount());
        worker.show(activity);
        assertEquals(List.of("loaded", "showed"), heard);
    }

    @Test
    public void cachedAdExpiresAfterTheCacheDuration() throws Exception {
        assertNotNull(preload("s2"));
        // Set after the load, so the entry already stored is judged against a zero duration. Only
        // the result is shown: getLoader then returns null.
        SceneAdCache.getInstance().setCacheDuration(0);
        try {
            assertNull(SceneAdCache.getInstance().getLoader("s2"));
        } finally {
            // The cache is a process-wide singleton, so the finally block restores the duration to
            // 45 even when the assertion fails, and later tests do not inherit 0.
            SceneAdCache.getInstance().setCacheDuration(45);
        }
    }

    @Test
    public void sourceIdConfigsComeFromTheKeptConfigOnceInitialized() {
        AdSourceIDConfig config = new AdSourceIDConfig();
        config.setAppId("app9");
        AdSourceConfigCache.save(Collections.singletonMap("gdt", config));
        // Saved before initialize, so the lookup must come from what AdSourceConfigCache kept. A
        // key never saved, "none", gives null.
        AdSourceConfigManager.initialize(activity);
        assertEquals("app9", AdSourceConfigManager.getInstance().getAdSourceConfig("gdt").getAppId());
        assertNull(AdSourceConfigManager.getInstance().getAdSourceConfig("none"));
    }
}
