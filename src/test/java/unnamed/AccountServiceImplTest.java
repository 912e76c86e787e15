/*
 * Tests AccountServiceImpl against a loopback backend: fetching the user info through the server,
 * and replacing the cached account id. setUp runs the shared app set-up, registers this test's
 * service with RouterManager under IAccountService and starts the server through
 * UpdateDownloadTest.startBackend. tearDown shuts the server down, and each test gets its own
 * server and service.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.business.router.account.IAccountService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final AccountServiceImpl service = new AccountServiceImpl();

    @Before
    public void setUp() throws Exception {
        UpdateDownloadTest.setAppCallback(app);
        RouterManager.getInstance().addProvider(IAccountService.class, service);
        UpdateDownloadTest.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void userInfoFetchAsksTheServerAndHandsOnItsAnswer() throws Exception {
        // The queued reply is JSON compressed by CompressUtils, answering the service's one
        // request.
        server.enqueue(new MockResponse().setBody(new Buffer().write(CompressUtils.compress("{\"\":{\"\":1}}".getBytes(), 3))));
        List<String> heard = new ArrayList<>();
        service.fetchUserInfo(new LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                heard.add("user " + userInfo.userId);
            }

            @Override
            public void onLoginFailure(String errorMsg) {
                heard.add("failure");
            }
        });
        // Waits up to 5 s for the request, so a request that is never sent fails here rather than
        // in the listener check.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        // Then polls up to 500 times at 10 ms, idling the main looper, because the listener's
        // answer is delivered there.
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // the reply's processCode and errorCode are read under one hidden key: no reply is a success
        assertEquals(List.of("failure"), heard);
    }

    @Test
    public void aNewAccountIdReplacesTheCachedOne() {
        // Two settings in a row check that the getter returns the newest id, not the first one
        // cached.
        service.setAccountId("u1");
        assertEquals("u1", service.getAccountId());
        service.setAccountId("u2");
        assertEquals("u2", service.getAccountId());
    }
}
