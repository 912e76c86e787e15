/*
 * A NetRequest subclass whose Builder.build returns a RequestBuilder2; sending still goes through
 * NetRequest.requestDirect and the shared queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * A NetRequest under the names some clients call it by: create/requestBuilder, then send() or request().
 */
public class RequestBuilder2 extends NetRequest {

    protected RequestBuilder2(NetRequest.Builder builder) {
        super(builder);
    }

    /**
     * Gives RequestBuilder2.Builder, so build yields a RequestBuilder2; NetRequest.builder would
     * yield a plain NetRequest.
     */
    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static Builder requestBuilder(Context context) {
        return create(context);
    }

    /**
     * Same effect as request: one add to the queue.
     */
    public void send() {
        request();
    }

    public static class Builder extends NetRequest.Builder {
        protected Builder(Context context) {
            super(context);
        }

        @Override
        public NetRequest build() {
            return new RequestBuilder2(this);
        }
    }
}
