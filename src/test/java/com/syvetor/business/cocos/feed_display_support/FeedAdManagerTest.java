/*
 * Drives the feed ad manager against a loopback MockWebServer. startAdCore points the ad core's
 * host at that server, which answers position requests with the test source's config. The manager
 * reports status to its listener as JSON strings with an empty key, and the tests block on
 * specific values through AdWorkerTest.await. Each test builds its own activity and manager and
 * shuts its server down at the end.
 */
package com.syvetor.business.cocos.feed_display_support;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.business.statistics.AdStatistics;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.adcore.core.FakeLoader;
import com.telmeno.core.base.net.BaseNetClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedAdManagerTest {

    @Test
    public void showingAVideoAdCountsNoClick() throws Exception {
        // This loader always counts as a video and, when shown, only reports onAdShowed, never a
        // click.
        AdSource.register(new AdSource("test", (c, s, i, l, p, id) -> new FakeLoader(c, s, i, l, p, id) {
            @Override
            protected boolean isVideo() {
                return true;
            }

            @Override
            protected void doShow(Activity activity) {
                adListener.onAdShowed();
            }
        }));
        MockWebServer server = startAdCore();
        List<String> heard = new ArrayList<>();
        FeedAdManager manager = new FeedAdManager(Robolectric.buildActivity(Activity.class).setup().get());
        JSONObject params = new JSONObject().put("", "p1");
        // The listener collects every status string, and the show is only started after the one
        // with value 1 has arrived.
        manager.loadAd(params, heard::add);
        AdWorkerTest.await(() -> heard.contains("{\"\":1}"));
        // clickCount is a static field read by reflection, and it must be unchanged by the show.
        Field clicks = AdStatistics.class.getDeclaredField("clickCount");
        clicks.setAccessible(true);
        int before = clicks.getInt(null);
        manager.showAd(params);
        AdWorkerTest.await(() -> heard.contains("{\"\":4}"));
        assertEquals(before, clicks.getInt(null));
        server.shutdown();
    }

    @Test
    public void loadingAKeyAgainTellsTheNewListener() throws Exception {
        MockWebServer server = startAdCore();
        FeedAdManager manager = new FeedAdManager(Robolectric.buildActivity(Activity.class).setup().get());
        JSONObject params = new JSONObject().put("", "p2");
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        manager.loadAd(params, first::add);
        AdWorkerTest.await(() -> first.contains("{\"\":1}"));
        // Loading the same key a second time must also report to the new listener, not only to the
        // first one.
        manager.loadAd(params, second::add);
        AdWorkerTest.await(() -> second.contains("{\"\":1}"));
        server.shutdown();
    }

    /** Starts the ad core on a loopback server that answers every position with the test source's config. */
    private static MockWebServer startAdCore() throws IOException {
        // The router gets an application callback before AdCore.init runs.
        UpdateDownloadTest.setAppCallback(RuntimeEnvironment.getApplication());
        String config = FakeLoader.config("ok1");
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths starting with /position get the source's config, and every other request
                // gets an empty JSON object.
                return new MockResponse().setBody(request.getPath().startsWith("/position") ? config : "{}");
            }
        });
        server.start();
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        // serverHost is a static field, so this value stays set for later tests in the same
        // process.
        BaseNetClient.serverHost = server.url("/").toString();
        return server;
    }
}
