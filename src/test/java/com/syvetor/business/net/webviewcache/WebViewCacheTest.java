/*
 * Checks that a cached web-resource fetch never keeps a download that broke mid-body. The mock
 * server first drops the connection partway through a script, then serves it whole.
 * WebViewCacheManager is set to force-cache ".js" files. The test then asks for the same URL three
 * times: the first request yields nothing, the second fetches and caches the script, and the third
 * is answered without reaching the server.
 */
package com.syvetor.business.net.webviewcache;

import static org.junit.Assert.*;

import android.app.Application;
import android.webkit.WebResourceResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

@RunWith(RobolectricTestRunner.class)
public class WebViewCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aBrokenDownloadIsNotKeptAndTheNextFetchIsServedAfterwards() throws Exception {
        // The manager is a singleton, so this init sets the cache folder, FORCE cache type and
        // extension config for every later getResponse call in the process.
        WebViewCacheManager.getInstance().init(new MyWebViewCacheInterceptor.Builder(app)
                .setCachePath(new File(app.getCacheDir(), "web")).setCacheType(CacheType.FORCE).setExtensionConfig(new a().e("js")));
        // The first queued answer cuts the socket partway through the body, so the first fetch
        // receives a truncated script.
        server.enqueue(new MockResponse().setBody("var page = 1;").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        server.enqueue(new MockResponse().setBody("var page = 1;"));
        String url = server.url("/page.js").toString();

        // The broken download gives a null response rather than a partial one. It is checked
        // directly because read would throw on null.
        assertNull(WebViewCacheManager.getInstance().getResponse(url));
        assertEquals("var page = 1;", read(WebViewCacheManager.getInstance().getResponse(url)));
        // The third call must come from the cache: the server's request count stays at 2, one for
        // the broken fetch and one for the good one.
        assertEquals("var page = 1;", read(WebViewCacheManager.getInstance().getResponse(url)));
        assertEquals(2, server.getRequestCount());
    }

    /**
     * Drains the whole response stream and decodes it as UTF-8, so the body can be compared with
     * the text the server sent.
     */
    private static String read(WebResourceResponse response) throws Exception {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }
}
