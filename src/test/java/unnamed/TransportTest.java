/*
 * Checks OkHttpStack, which serves Volley requests through OkHttp and returns Apache HttpResponse
 * objects. Its client uses NetworkEventListenerFactory's listeners, which leave a timing record
 * per URL in TimerRegistry. The tests cover a JSON POST round trip with its status, content type,
 * body and timing record, and a POST whose request has no body. They also check that
 * ReportApiClient posts type and item and hands the parsed price to its callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Each test instance builds its own stack and client; the event listener factory is what fills
     * TimerRegistry during a call.
     */
    private final OkHttpStack stack = new OkHttpStack(new OkHttpClient.Builder()
            .eventListenerFactory(NetworkEventListenerFactory.createFactory()).build());

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void okHttpStackPostsTheBodyAndTimesTheCall() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":1}").setHeader("Content-Type", "application/json; charset=utf-8"));
        String url = server.url("/api").toString();
        HttpResponse response = stack.performRequest(
                new JsonObjectRequest(Request.Method.POST, url, new JSONObject().put("a", 1), null, null), Collections.emptyMap());
        assertEquals(200, response.getStatusLine().getStatusCode());
        assertEquals("application/json; charset=utf-8", response.getEntity().getContentType().getValue());
        assertEquals("{\"ok\":1}", EntityUtils.toString(response.getEntity()));
        // The exact JSON of the request object must reach the server as the body.
        assertEquals("{\"a\":1}", server.takeRequest().getBody().readUtf8());
        // The record is looked up by the same full URL string the request used.
        assertTrue(TimerRegistry.getRecord(url).getLastTimestamp() > 0);
    }

    @Test
    public void postWithoutBodySendsAnEmptyOne() throws Exception {
        server.enqueue(new MockResponse());
        // A StringRequest built without params has no body. OkHttp accepts no POST without a body,
        // so the stack sends a zero-length one, which the next lines check.
        stack.performRequest(new StringRequest(Request.Method.POST, server.url("/").toString(), null, null), Collections.emptyMap());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals(0, request.getBodySize());
    }

    @Test
    public void reportClientPostsTypeAndItemAndHandsOnThePrice() throws Exception {
        AdCoreContext.init(RuntimeEnvironment.getApplication(), false);
        BaseNetClient.serverHost = server.url("/").toString();
        server.enqueue(new MockResponse().setBody("{\"data\":{\"items\":[{\"price\":\"12\",\"priceText\":\"0.12\"}]}}"));
        // A one-element array lets the anonymous callback store its result where the test can read
        // it.
        String[] price = new String[1];
        ReportApiClient.getInstance().fetchReport("bid", "pos1", new ResponseCallback<ReportResponse>() {
            @Override
            public void onSuccess(ReportResponse response) {
                price[0] = response.data.items.get(0).price;
            }

            @Override
            public void onFail(String message) {
                price[0] = "failed";
            }
        });
        JSONObject body = new JSONObject(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("bid", body.getString("type"));
        // The position id goes into the first element of items under value.
        assertEquals("pos1", body.getJSONArray("items").getJSONObject(0).getString("value"));
        // Polls for up to about five seconds, 100 rounds of 50 ms. Each round idles the main
        // looper so that a callback queued on the main thread can run.
        for (int i = 0; i < 100 && price[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("12", price[0]);
    }
}
