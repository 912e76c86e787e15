/*
 * Checks how statistics events are batched, filtered and uploaded. batchSize takes the next
 * request, checks that it is a POST and counts the entries of a JSON array in its body.
 * StatReporter must send 20 queued events in one batch at once, and must hold a single event until
 * Robolectric's clock has moved 15 seconds. StatFilterFactory's filter drops one event name only
 * when its data lacks a flag key. StatisticsReporter, given that filter, must drop a name listed
 * in the scene-ad service's filter list and flush the rest when the app goes to the background.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.support.StatFilter;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class StatsPipelineTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        BaseNetClient.serverHost = server.url("/").toString();
        app = RuntimeEnvironment.getApplication();
        AdCoreContext.init(app, false);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private int batchSize() throws Exception {
        // Waits up to 10 seconds; a null on timeout makes the next line throw, so a missing batch
        // fails the test.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        return new JSONObject(request.getBody().readUtf8()).getJSONArray("").length();
    }

    @Test
    public void twentyQueuedEventsReachTheServerInOneBatch() throws Exception {
        StatReporter reporter = new StatReporter(new StatConfig(app));
        // The clock is never advanced here, so the batch of 20 has to be sent by reaching that
        // count, not by a timer.
        for (int i = 0; i < 20; i++) {
            reporter.send("event" + i, new JSONObject().put("i", i));
        }
        assertEquals(20, batchSize());
    }

    @Test
    public void fewerEventsWaitFifteenSeconds() throws Exception {
        StatReporter reporter = new StatReporter(new StatConfig(app));
        reporter.send("event", new JSONObject());
        // A real one-second wait with no request shows that one event alone is not sent at once.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        // The 15-second wait runs on Robolectric's clock, so advancing it releases the batch
        // without real waiting.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        assertEquals(1, batchSize());
    }

    @Test
    public void uploadFilterDropsAHiddenNamedEventOnlyWithoutItsFlag() throws Exception {
        StatFilter filter = new StatFilterFactory().createFilter();
        // For the filtered name with no flag key in the data, isFiltered is true. The same name
        // with the flag key, or any other name, is not filtered.
        assertTrue(filter.isFiltered("", new JSONObject()));
        assertFalse(filter.isFiltered("", new JSONObject().put("", 1)));
        assertFalse(filter.isFiltered("other", new JSONObject()));
    }

    @Test
    public void filteredEventIsDroppedAndTheRestFlushInBackground() throws Exception {
        // The name is added to the service's list before createFilter on the next lines, so the
        // filter sees it when blocked is sent.
        ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList().add("blocked");
        StatisticsReporter reporter = StatisticsReporter.getInstance(app);
        reporter.setFilter(new StatFilterFactory().createFilter());
        reporter.send("blocked", new JSONObject());
        reporter.send("kept", new JSONObject());
        // Running an activity through setup, pause and stop puts the app in the background. The
        // batch of 1 that follows is kept; blocked never leaves.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertEquals(1, batchSize());
    }
}
