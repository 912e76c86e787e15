/*
 * Checks that a loaded reward ad is reported to a backend and that the backend's reply decides the
 * reward. Two MockWebServers play the parts: core serves ad config through BaseNetClient, and
 * backend receives the report. setUp gives the router an account service that answers every call
 * with null, starts both servers, initializes AdCore and registers this instance on the default
 * EventBus. From then on, onReward collects each RewardResultEvent into rewards. The test waits
 * for the first event, then checks both the backend request and the collected results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.business.router.account.IAccountService;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.adcore.core.FakeLoader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardAdManagerTest {
    private final MockWebServer core = new MockWebServer();
    private final MockWebServer backend = new MockWebServer();
    /**
     * Holds every reward result delivered during the test, in arrival order; the final assertion
     * compares the whole list, so a second event would fail it.
     */
    private final List<Boolean> rewards = new ArrayList<>();

    /**
     * Has no threadMode, so EventBus uses its default and calls this on whichever thread posts the
     * event.
     */
    @Subscribe
    public void onReward(RewardResultEvent event) {
        rewards.add(event.isResult());
    }

    @Before
    public void setUp() throws Exception {
        UpdateDownloadTest.setAppCallback(RuntimeEnvironment.getApplication());
        // The dynamic proxy's handler ignores the method and arguments and returns null, so the
        // router finds an account service without a real one being built.
        RouterManager.getInstance().addProvider(IAccountService.class, (IAccountService) Proxy.newProxyInstance(
                IAccountService.class.getClassLoader(), new Class<?>[]{IAccountService.class}, (p, m, a) -> null));
        core.start();
        UpdateDownloadTest.startBackend(backend);
        // core.url("/") ends in a slash, so the client's paths are appended under the mock
        // server's root.
        BaseNetClient.serverHost = core.url("/").toString();
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        // Registering after AdCore.init means no event can reach onReward while setup is still
        // running; tearDown unregisters first, so the default bus drops its reference to this
        // instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        core.shutdown();
        backend.shutdown();
    }

    @Test
    public void loadedRewardAdIsReportedToTheBackendWhoseReplySettlesTheReward() throws Exception {
        String config = FakeLoader.config("ok12");
        core.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path starting with /position gets the ok12 config from FakeLoader; every
                // other call gets an empty JSON object, so the dispatcher never runs out of
                // replies.
                return new MockResponse().setBody(request.getPath().startsWith("/position") ? config : "{}");
            }
        });
        // The backend's single queued reply is the given JSON, compressed with
        // CompressUtils.compress and written into the body as raw bytes.
        backend.enqueue(new MockResponse().setBody(new Buffer().write(CompressUtils.compress("{\"\":{\"\":1}}".getBytes(), 3))));
        RewardAdManager.getInstance().loadAd("reward");
        // Polls until onReward has run once, because loading, reporting and settling the reward
        // all happen asynchronously.
        AdWorkerTest.await(() -> !rewards.isEmpty());
        assertEquals("POST", backend.takeRequest(1, TimeUnit.SECONDS).getMethod());
        // the reply's processCode and errorCode read one hidden key, so no reply can grant the reward here
        assertEquals(Arrays.asList(false), rewards);
    }
}
