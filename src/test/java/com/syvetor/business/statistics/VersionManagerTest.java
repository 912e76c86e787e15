/*
 * Checks that VersionManager sends a newer version to the backend by POST, and sends it again
 * while the server keeps refusing it. Setup provides the app callback and Utils, registers an
 * IAccountService whose methods all return null, and starts the mock server as the backend. Each
 * test queues the server's "{}" answers before making the requests.
 */
package com.syvetor.business.statistics;

import static org.junit.Assert.*;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.business.router.account.IAccountService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class VersionManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        UpdateDownloadTest.setAppCallback(app);
        Utils.init(app);
        // A dynamic proxy gives an account service whose every call returns null, so version
        // requests can build without a logged-in account.
        RouterManager.getInstance().addProvider(IAccountService.class, (IAccountService) Proxy.newProxyInstance(
                IAccountService.class.getClassLoader(), new Class<?>[]{IAccountService.class}, (p, m, a) -> null));
        UpdateDownloadTest.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void newerVersionIsSentAndSentAgainWhileTheServerRefuses() throws Exception {
        // Two answers are queued because two requests are expected. "{}" carries nothing the
        // manager accepts, so the version stays unsent.
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        VersionManager.INSTANCE.requestVersion(-6);
        // Called straight after -6, and only one request is seen first, carrying -2. The two calls
        // close together yield a single request with the latest version.
        VersionManager.INSTANCE.requestVersion(-2);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // the body's keys are hidden and read "": the version number is the value left under them
        assertEquals("{\"\":{\"\":-2}}", request.getBody().readUtf8());
        // The pause lets the first request and its refusal complete before the same version is
        // asked for again.
        Thread.sleep(500);
        VersionManager.INSTANCE.requestVersion(-2);
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        // Exactly two requests in total: -6 was never sent on its own, and the refused -2 was sent
        // again.
        assertEquals(2, server.getRequestCount());
    }
}
