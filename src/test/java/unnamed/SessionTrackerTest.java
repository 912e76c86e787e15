/*
 * Checks that SessionTracker counts resumes of one page and reports a session to the server. The
 * server receives a JSON body whose data object carries showCount and duration. In the first test,
 * three resumes, one of them of a ListActivity, count as 2, and a report appears once the main
 * looper has run through 60 seconds. In the second, onStop after 10 seconds sends the report
 * without any further idling.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetClient;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {
    private final MockWebServer server = new MockWebServer();
    private Activity page;
    private SessionTracker tracker;

    @Before
    public void setUp() throws Exception {
        server.start();
        BaseNetClient.serverHost = server.url("/").toString();
        AdCoreContext.init(RuntimeEnvironment.getApplication(), false);
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // The tracker is keyed by the canonical class name android.app.Activity. The ListActivity
        // resume in the first test is left out of the count of 2, even though ListActivity extends
        // Activity.
        tracker = new SessionTracker(Activity.class.getCanonicalName());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private JSONObject reported() throws Exception {
        // Waits up to 10 seconds for the next request. takeRequest returns null on timeout, so a
        // missing report shows up as an exception here.
        String body = server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8();
        return new JSONObject(body).getJSONObject("data");
    }

    @Test
    public void firstTickReportsSessionLengthAndTodaysShowCount() throws Exception {
        tracker.onResume(page);
        tracker.onResume(page);
        tracker.onResume(Robolectric.buildActivity(android.app.ListActivity.class).get());
        tracker.onStart(page, 0);
        // Advances Robolectric's clock and runs main-thread tasks that fall due within 60 seconds;
        // the first test depends on the tracker's timed report running inside that window.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        JSONObject data = reported();
        assertEquals(2, data.getInt("showCount"));
        assertTrue(data.getLong("duration") >= 0);
    }

    @Test
    public void leavingThePageReportsAtOnce() throws Exception {
        tracker.onResume(page);
        tracker.onStart(page, 0);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // No looper idling follows, yet reported() finds a request, so leaving the page sends the
        // report straight away.
        tracker.onStop(page, 0);
        assertEquals(1, reported().getInt("showCount"));
    }
}
