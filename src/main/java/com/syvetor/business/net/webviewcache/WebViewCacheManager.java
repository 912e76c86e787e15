/*
 * Answers web view resource requests from one interceptor that init builds, and hands every lookup
 * to it. Until init runs, or for any request other than GET, the answer is null, meaning no cached
 * response.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/** The process's web resource cache, set up at start (init) and asked by the web views for each request. */
public class WebViewCacheManager {
    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();
    private MyWebViewCacheInterceptor interceptor;

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    public WebResourceResponse getResponse(WebResourceRequest request) {
        // Only GET requests are looked up, and the method is compared ignoring case, so "get" also
        // matches.
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return getResponse(request.getUrl().toString());
    }

    public WebResourceResponse getResponse(String url) {
        return interceptor == null ? null : interceptor.getResponse(url);
    }
}
