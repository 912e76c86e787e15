/*
 * Wraps one Volley JsonObjectRequest. A Builder collects the URL, JSON body, listeners and method,
 * and build copies them into a NetRequest whose fields never change. request, execute, send and
 * requestDirect all add it to a single static queue. That queue is created on first use and shared
 * with NetRequestQueue and StringRequestBuilder.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * A JSON request of the ad core, sent through one Volley queue.
 */
public class NetRequest {
    /**
     * Shared by every request in the process and guarded by the synchronized queue method.
     */
    private static RequestQueue queue;

    private final Context context;
    private final String url;
    private final JSONObject json;
    private final Response.Listener<JSONObject> success;
    private final Response.ErrorListener fail;
    private final int method;

    protected NetRequest(Builder builder) {
        context = builder.context;
        url = builder.url;
        json = builder.json;
        success = builder.success;
        fail = builder.fail;
        method = builder.method;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Synchronized so two first sends on different threads cannot create two queues. It is built
     * on the application context so the queue does not keep the first caller's activity alive.
     */
    static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /** Sends the JSON body as it is. */
    public void requestDirect() {
        // Only queues the request; Volley calls success or fail later, on the main thread.
        queue(context).add(new JsonObjectRequest(method, url, json, success, fail));
    }

    public void request() {
        requestDirect();
    }

    public void execute() {
        requestDirect();
    }

    public void send() {
        requestDirect();
    }

    /**
     * Each alias (body, setListener, onSuccess, onFail, setErrorListener, setMethod) forwards to
     * one field setter, so whichever call comes last sets the value.
     */
    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;
        /**
         * GET unless method or setMethod is called.
         */
        private int method = Request.Method.GET;

        protected Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder body(JSONObject json) {
            return json(json);
        }

        public Builder success(Response.Listener<JSONObject> listener) {
            this.success = listener;
            return this;
        }

        public Builder setListener(Response.Listener<JSONObject> listener) {
            return success(listener);
        }

        public Builder onSuccess(Response.Listener<JSONObject> listener) {
            return success(listener);
        }

        public Builder onFail(Response.ErrorListener listener) {
            return fail(listener);
        }

        public Builder fail(Response.ErrorListener listener) {
            this.fail = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder setMethod(int method) {
            return method(method);
        }

        /**
         * The builder can be reused; each build copies its current fields into a new request.
         */
        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
