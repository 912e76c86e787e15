package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for Stetho's OkHttp interceptor (a debugging library that shows traffic in Chrome's devtools; not served):
 * hands each request on unchanged.
 */
public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Requests pass on without being reported to devtools, unlike Stetho's interceptor.
        return chain.proceed(chain.request());
    }
}
