/*
 * Checks several backend clients against a MockWebServer. Each test queues a reply and calls a
 * client, passing result::set as both the success and the error callback. It then reads the
 * request body the server recorded and waits in reply for whatever reached a callback. setUp
 * installs the app callback, registers an IAccountService proxy whose methods all return null, and
 * starts the backend through UpdateDownloadTest's helpers. Gift, user and account replies are sent
 * through compressed.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.util.Base64;

import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.business.net.CommonServerError;
import com.syvetor.business.router.account.IAccountService;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The backend clients: each request reaches the loopback server, its reply the caller. Hidden keys all read "". */
@RunWith(RobolectricTestRunner.class)
public class BackendClientsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Success and error callbacks share this one slot. reply takes the value and resets it to
     * null, so the next call starts empty.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        UpdateDownloadTest.setAppCallback(app);
        RouterManager.getInstance().addProvider(IAccountService.class, (IAccountService) Proxy.newProxyInstance(
                IAccountService.class.getClassLoader(), new Class<?>[]{IAccountService.class}, (p, m, a) -> null));
        UpdateDownloadTest.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Object reply() throws Exception {
        // This waits up to 500 rounds of 10 ms, idling the main looper so callbacks posted there
        // can run, and returns null if nothing arrived.
        for (int n = 0; n < 500 && result.get() == null; n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result.getAndSet(null);
    }

    private String body() throws Exception {
        // takeRequest returns null after 5 seconds with no request, so a request that was never
        // sent shows up here as a NullPointerException.
        return server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
    }

    private static MockResponse compressed(String json) {
        return new MockResponse().setBody(new Buffer().write(CompressUtils.compress(json.getBytes(), 3)));
    }

    @Test
    public void giftRequestSendsItsParamsEncodedAndTheReplyReachesTheCaller() throws Exception {
        server.enqueue(compressed("{\"\":{\"\":7}}"));
        GiftApiClient.getInstance().sendRequest(new JSONObject().put("event", "click"), result::set, result::set);
        // The params travel as a string. Decoding reverses the client's encoding: Base64-decode,
        // then decompress, then parse as JSON.
        String encoded = new JSONObject(body()).getJSONObject("").getString("");
        JSONObject params = new JSONObject(new String(CompressUtils.decompress(Base64.decode(encoded, Base64.DEFAULT))));
        assertEquals("click", params.getString("event"));
        // processCode and errorCode read one hidden key, so every reply is a server error with its status
        assertEquals(7, ((CommonServerError) reply()).getStatus());
    }

    @Test
    public void userInfoAndAccountRequestsReachTheServerAndTheirRepliesTheCaller() throws Exception {
        server.enqueue(compressed("{\"\":{\"\":3}}"));
        ApiRequest user = new ApiRequest();
        user.tag = "wx-tag";
        ApiService.getInstance().postUserInfo(user, result::set, result::set);
        // The tag set on ApiRequest is sent as the only value in the body, under the hidden keys.
        assertEquals("{\"\":{\"\":\"wx-tag\"}}", body());
        assertEquals(3, ((CommonServerError) reply()).getErrorCode());

        server.enqueue(compressed("{\"\":{\"\":4}}"));
        ApiRequester.getInstance().requestWithParam(5, result::set, result::set);
        // The integer given to requestWithParam, 5 here, is sent in the body the same way.
        assertEquals("{\"\":{\"\":5}}", body());
        assertEquals(4, ((CommonServerError) reply()).getErrorCode());
    }

    @Test
    public void configIsFetchedSignedAndItsDataOrAnErrorReachesTheCaller() throws Exception {
        BaseNetClient.serverHost = server.url("/").toString();
        AdCore.init(app, AdCoreConfig.builder().setProductId("prd-7"));
        // A one-element array lets the anonymous dispatcher read the current reply, so the test
        // can swap it later without a new dispatcher.
        String[] config = {"{\"\":{\"interval\":30}}"};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the config query; anything else the ad core sends meanwhile gets an empty answer
                return new MockResponse().setBody(request.getPath().startsWith("/?") ? config[0] : "{}");
            }
        });
        ConfigApiClient.getInstance().fetchConfig("k", result::set, result::set);
        assertEquals(30, ((JSONObject) reply()).getInt("interval"));
        RecordedRequest request;
        // Other requests the ad core sends after init are skipped until the config query is found.
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().startsWith("/?"));
        // the app's token (product id), the device id, the key, then the signature
        assertTrue(request.getPath(), request.getPath().matches("/\\?prd-7.*k&sign=[0-9a-f]{32}"));

        // The second reply has no nested config object, and the key passed is null. In this case
        // the callback receives a VolleyError instead of data.
        config[0] = "{\"\":1}";
        ConfigApiClient.getInstance().fetchConfig(null, result::set, result::set);
        assertTrue(reply() instanceof com.android.volley.VolleyError);
    }
}
