/*
 * Collects a URL and two listeners, then send queues a Volley StringRequest on the shared
 * NetRequest queue. build returns the same object, so calls chain freely before send.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Builds and sends a GET request whose reply is handed on as text.
 */
public class StringRequestBuilder {
    private final Context context;
    private String url;
    private Response.Listener<String> listener;
    private Response.ErrorListener errorListener;

    private StringRequestBuilder(Context context) {
        this.context = context;
    }

    public static StringRequestBuilder create(Context context) {
        return new StringRequestBuilder(context);
    }

    public StringRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public StringRequestBuilder setListener(Response.Listener<String> listener) {
        this.listener = listener;
        return this;
    }

    public StringRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * Returns this rather than a copy, so setter calls made after build still change what send
     * uses.
     */
    public StringRequestBuilder build() {
        return this;
    }

    public void send() {
        // Each call adds a new request, so calling send twice sends twice, always with GET.
        // Listeners left unset are passed as null.
        NetRequest.queue(context).add(new StringRequest(Request.Method.GET, url, listener, errorListener));
    }
}
