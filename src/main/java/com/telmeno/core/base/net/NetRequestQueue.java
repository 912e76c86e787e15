/*
 * Lets code holding its own Volley Request enqueue it on the same shared queue NetRequest uses.
 * getInstance makes a new wrapper on each call, and it keeps no state but the context.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;

/** The ad core's one Volley queue (the one NetRequest sends through), for requests built outside NetRequest. */
public final class NetRequestQueue {
    private final Context context;

    private NetRequestQueue(Context context) {
        this.context = context;
    }

    public static NetRequestQueue getInstance(Context context) {
        return new NetRequestQueue(context);
    }

    public <T> Request<T> addRequest(Request<T> request) {
        // Returns whatever Volley's add returns, which is the request passed in.
        return NetRequest.queue(context).add(request);
    }
}
