/*
 * wrap and of are the same factory; cancel passes straight to the Volley request, which then
 * delivers no response to its listener.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * A queued request that its caller may cancel.
 */
public class RequestHandle {
    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle wrap(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle of(Request<?> request) {
        return wrap(request);
    }

    public void cancel() {
        request.cancel();
    }
}
