/*
 * Tests MainServiceImpl against a MockWebServer backend started in setUp, with debug mode on so
 * MainActivity's log lines can be read back. One test shows that the event bus set up by init
 * delivers four event types to MainActivity. The other shows that ensureLogin sends a POST and
 * reports failure for a reply it cannot use. tearDown turns debug off and stops the server.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MainServiceImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One server per test instance, shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        UpdateDownloadTest.setAppCallback(app);
        Utils.init(app);
        UpdateDownloadTest.startBackend(server);
        AdSwitchUtils.setDebug(true); // info lines are logged in debug mode
    }

    @After
    public void tearDown() throws Exception {
        AdSwitchUtils.setDebug(false);
        server.shutdown();
    }

    @Test
    public void mainActivityTakesTheEventsOfTheIndexTheServiceHandsTheBus() throws Exception {
        // Clearing EventBus's static default instance makes getDefault return the bus set up by
        // init, not one left by an earlier test in this process.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null); // as in a new process: the bus not used yet
        new MainServiceImpl().init(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // One event of each type is posted. The expected log lines follow the same order, and
        // "reward result true" shows the flag the event carries.
        for (Object event : new Object[]{new MainActionEvent(), new MainStateEvent(), new AppEvent(), new RewardResultEvent(true)}) {
            EventBus.getDefault().post(event);
        }
        List<String> taken = new ArrayList<>();
        // Only lines tagged MainActivity count, and they appear because debug mode is on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            taken.add(item.msg);
        }
        assertEquals(Arrays.asList("main action", "main state", "app event", "reward result true"), taken);
        main.destroy();
    }

    @Test
    public void ensureLoginAsksTheServerAndReportsItsAnswer() throws Exception {
        RouterManager.getInstance().addProvider(IAccountService.class, (IAccountService) Proxy.newProxyInstance(
                IAccountService.class.getClassLoader(), new Class<?>[]{IAccountService.class},
                (p, m, a) -> m.getReturnType() == String.class ? "token" : null));
        ConfigManager.getInstance().saveEnabledFlag(true); // activated under this version: no new login
        // A single "{}" reply is queued for the login request.
        server.enqueue(new MockResponse().setBody("{}"));
        AtomicBoolean failed = new AtomicBoolean();
        new MainServiceImpl().ensureLogin(new GiftCallback() {
            @Override
            public void onSuccess(GiftResponse response) {
            }

            @Override
            public void onFailure(String errorMsg) {
                failed.set(true);
            }
        });
        // takeRequest waits up to 5 s for the request, which must be a POST.
        assertEquals("POST", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
        // Polls up to 500 times at 10 ms, draining the main looper so a failure callback posted
        // there runs.
        for (int i = 0; i < 500 && !failed.get(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(failed.get()); // the reply's keys are hidden and read "": any reply is an error
    }
}
