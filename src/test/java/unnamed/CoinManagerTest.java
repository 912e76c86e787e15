package unnamed;

import static com.telmeno.core.adcore.core.AdWorkerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoinManagerTest {

    /** A coin job logs the user in to the core's server first, then its reply reaches the listener; a failed one its error. */
    @Test
    public void coinJobLogsInThenAnswersItsListener() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        BaseNetClient.serverHost = server.url("/").toString();
        AdCoreContext.init(RuntimeEnvironment.getApplication(), true);
        server.enqueue(new MockResponse().setBody("{\"userId\":\"u1\"}"));
        server.enqueue(new MockResponse().setBody("{\"coins\":5}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        CoinManager coins = new CoinManager();
        List<Object> heard = new ArrayList<>();

        coins.getCoinJson("task", 3, heard::add, error -> heard.add(error.getCode()));
        await(() -> heard.size() == 1);
        assertEquals(5, ((JSONObject) heard.get(0)).optInt("coins"));
        // the user is logged in now: the next job goes straight to its request
        coins.getCoinJson("task", 3, heard::add, error -> heard.add(error.getCode()));
        await(() -> heard.size() == 2);
        assertEquals(500, heard.get(1));
        assertEquals(3, server.getRequestCount());
        assertEquals("POST", server.takeRequest().getMethod());
        server.shutdown();
    }

    /** A coin config reply without its data object reaches the listener as no config, not as a crash. */
    @Test
    public void coinConfigReplyWithoutDataAnswersNull() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        BaseNetClient.serverHost = server.url("/").toString();
        AdCoreContext.init(RuntimeEnvironment.getApplication(), true);
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        List<Object> heard = new ArrayList<>();

        new CoinManager().getCoinConfig("key", heard::add, error -> heard.add(error.getCode()));
        await(() -> heard.size() == 1);
        assertNull(heard.get(0));
        server.shutdown();
    }
}
