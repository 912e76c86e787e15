/*
 * Tracks ad clicks by app package and checks InstallTracker when a new click arrives while its
 * poll is reporting installs. A proxy IUserService delegates to the real service but blocks the
 * first call made from a $CheckThread until the test releases it. During that pause the test
 * tracks another package. The test then requires the tracker's store to drop the reported installs
 * and to keep the late click.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.HandlerThread;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InstallTrackerTest {

    /**
     * This builds a statistics bean that carries only the package name and hands it to the
     * tracker.
     */
    private static void track(String pkg) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName(pkg);
        InstallTracker.getInstance().track(AdInstallInfo.create(bean));
    }

    @Test
    public void aClickTrackedWhileThePollRunsLeavesEveryInstallReported() throws Exception {
        // AdCore is initialised first so that a real IUserService can be fetched. It is kept in
        // users for delegation and for restoring later.
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        IUserService users = ServiceManager.getService(IUserService.class);
        CountDownLatch polling = new CountDownLatch(1);
        CountDownLatch resume = new CountDownLatch(1);
        // the poll's first install report waits while the test tracks another click
        ServiceManager.register(IUserService.class, (IUserService) Proxy.newProxyInstance(IUserService.class.getClassLoader(),
                new Class<?>[]{IUserService.class}, (p, m, a) -> {
                    // Only the first call from the check thread blocks, for at most 5 seconds,
                    // because polling drops to zero after it. Later calls pass straight through.
                    if (Thread.currentThread().getClass().getName().endsWith("$CheckThread") && polling.getCount() > 0) {
                        polling.countDown();
                        resume.await(5, TimeUnit.SECONDS);
                    }
                    return m.invoke(users, a);
                }));
        try {
            track("it.a");
            track("it.b");
            // the poll of those clicks ends before the apps are installed
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getName().endsWith("$CheckThread")) {
                    // Idling each check thread's looper runs the pending poll now, while nothing
                    // is installed, so that poll reports nothing.
                    shadowOf(((HandlerThread) thread).getLooper()).idle();
                }
            }
            for (String pkg : new String[]{"it.a", "it.b"}) {
                PackageInfo info = new PackageInfo();
                info.packageName = pkg;
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            }
            // Tracking it.c after the installs starts a poll that finds it.a and it.b installed
            // and blocks in its report.
            track("it.c");
            assertTrue(polling.await(5, TimeUnit.SECONDS));
            // it.d is tracked while the poll is paused, so it must survive the poll's save.
            track("it.d");
            resume.countDown();
            // This waits until the saved list no longer holds the reported packages and still
            // holds it.d.
            AdWorkerTest.await(() -> {
                String saved = MmkvProvider.openStore(InstallTracker.class.getName()).decodeString("");
                return saved != null && !saved.contains("it.a") && !saved.contains("it.b") && saved.contains("it.d");
            });
        } finally {
            // The real service is restored even on failure so that other tests do not hit the
            // proxy.
            ServiceManager.register(IUserService.class, users);
        }
    }
}
