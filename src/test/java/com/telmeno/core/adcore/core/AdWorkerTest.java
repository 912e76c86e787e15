/*
 * Tests how AdWorker loads one position through FakeLoader sources. Cases cover failing over to
 * the next source, timing out a silent one, bidding between sources, and a config request that
 * fails. Each test starts a MockWebServer, initialises AdCore and points BaseNetClient's host at
 * the server. load() builds the config with FakeLoader.config, serves it for /position requests,
 * attaches a listener that records into heard, and waits. Results are checked in heard and in
 * FakeLoader.EVENTS, the static log of what each loader did.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.BaseNetClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AdEventLogger;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdWorkerTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        // Set for every test, since each server start can get a different port.
        BaseNetClient.serverHost = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Idles the main looper and sleeps 10 ms between checks, up to 6000 rounds or about a minute,
     * then fails if the condition still does not hold. It is public and static so other tests can
     * share it.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private AdWorker load(String position, String... items) throws Exception {
        // Called before the worker exists, because it clears EVENTS and registers the test source
        // the config names.
        String config = FakeLoader.config(items);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the position's config; the statistics the core sends meanwhile get an empty answer
                return new MockResponse().setBody(request.getPath().startsWith("/position") ? config : "{}");
            }
        });
        // A fresh activity hosts the load, and null is passed for the worker params.
        AdWorker worker = new AdWorker(Robolectric.buildActivity(Activity.class).get(), new SceneAdRequest(position), null);
        worker.setListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                heard.add("failed " + msg);
            }

            @Override
            public void onAdShowed() {
                heard.add("showed");
            }
        });
        worker.load();
        // Also stops once a mute source has been asked, because it alone yields no listener event
        // until the timeout.
        await(() -> !heard.isEmpty() || FakeLoader.EVENTS.contains("load mute"));
        return worker;
    }

    @Test
    public void loadsThePositionFromTheNextSourceWhenOneFailsAndShowsIt() throws Exception {
        AdWorker worker = load("p1", "fail1", "ok2", "ok3");
        // Statistics requests may come first, so requests are taken until the config request,
        // whose path must name the position.
        RecordedRequest config = server.takeRequest();
        while (!config.getPath().startsWith("/position")) {
            config = server.takeRequest();
        }
        assertEquals("/position/p1", config.getPath());
        assertEquals(Arrays.asList("loaded"), heard);
        // ok3 is never asked: loading stops at the first source that fills, and that source
        // becomes the worker's loader.
        assertEquals(Arrays.asList("load fail1", "load ok2"), FakeLoader.EVENTS);
        assertEquals("ok2", worker.getAdLoader().getPositionId());
        worker.show(Robolectric.buildActivity(Activity.class).get());
        assertEquals(Arrays.asList("loaded", "showed"), heard);
    }

    @Test
    public void failsWithTheLastErrorWhenNoSourceFills() throws Exception {
        load("p2", "fail1", "fail2");
        assertEquals(Arrays.asList("failed no fill"), heard);
    }

    @Test
    public void sourceThatDoesNotAnswerTimesOutAndTheNextIsTried() throws Exception {
        // Until the load timeout only mute has been tried; advancing the looper by
        // AdLoader.loadTimeoutMs moves the worker on to ok5.
        load("p3", "mute", "ok5");
        assertEquals(Arrays.asList("load mute"), FakeLoader.EVENTS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdLoader.loadTimeoutMs));
        await(() -> heard.contains("loaded"));
        assertEquals(Arrays.asList("load mute", "load ok5"), FakeLoader.EVENTS);
    }

    @Test
    public void highestBidWinsAndTheOthersHearTheWinnersPrice() throws Exception {
        // The three items with property 5 compete. ok7 wins at ecpm 7 over ok2, and fail drops
        // out. ok1, with property 0, is never loaded once a bid has won. The loss notice to ok2
        // carries 700 for the winning price of 7.
        AdWorker worker = load("p4", "ok2:5", "ok7:5", "fail:5", "ok1");
        assertEquals(7.0, worker.getAdInfo().getEcpm(), 0);
        assertTrue(FakeLoader.EVENTS.contains("win ok7 200"));
        assertTrue(FakeLoader.EVENTS.contains("loss ok2 700"));
        assertTrue(!FakeLoader.EVENTS.contains("load ok1"));
    }

    @Test
    public void configServerErrorFailsTheLoad() throws Exception {
        // No dispatcher is set, so the queued 500 answers the first request, the config, and the
        // failure message starts with the status code.
        server.enqueue(new MockResponse().setResponseCode(500));
        AdWorker worker = new AdWorker(Robolectric.buildActivity(Activity.class).get(), new SceneAdRequest("p5"), null);
        worker.setListener(new AdEventLogger() {
            @Override
            public void onAdFailed(String msg) {
                heard.add("failed " + msg);
            }
        });
        worker.load();
        await(() -> !heard.isEmpty());
        assertTrue(heard.get(0).startsWith("failed 500"));
    }
}
