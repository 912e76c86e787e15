/*
 * Builds request addresses and Volley request builders for subclasses. An address is a plain join
 * of serverHost, then getServiceName (which defaults to getBaseUrl, empty here), then a path. A
 * subclass sets its service by overriding getBaseUrl or getServiceName.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the ad core's server clients: the server address and the request builders.
 * The address comes from the setting {@link #serverHost}; runs and tests point it at this machine.
 */
public abstract class BaseNetClient {
    /**
     * Read from the system property once, at class load. It is public and mutable, so a later
     * assignment changes every address built after it.
     */
    public static String serverHost = System.getProperty("vipgift.core.host", "http://127.0.0.1:8080/");

    protected final Context context;
    protected final Context keyBase;

    protected BaseNetClient(Context context) {
        this.context = context;
        this.keyBase = context;
    }

    protected String getServiceName() {
        return getBaseUrl();
    }

    /** The service path under another name (HudongAdRequest's); none by default. */
    protected String getBaseUrl() {
        return "";
    }

    /** The base address of this client's service. */
    protected String getUrl() {
        return serverHost + getServiceName();
    }

    /** The address of one path of this client's service. */
    protected String getUrl(String path) {
        return getUrl() + path;
    }

    protected String buildUrl(String params) {
        return getUrl() + params;
    }

    /** The address of a function path under a service path of the server. */
    protected String buildUrl(String servicePath, String funPath) {
        // Skips getServiceName, so a subclass's service path does not apply to addresses built
        // here.
        return serverHost + servicePath + funPath;
    }

    protected String getServerPath() {
        return getServiceName();
    }

    /** The common parameters as text. */
    protected String getCommonParams() {
        // Uses AdCoreContext's context, not this client's context field.
        return CommonParamsBuilder.build();
    }

    /**
     * keyBase holds the same context as context, so this builder and newBuilder give equivalent
     * builders.
     */
    protected NetRequest.Builder requestBuilder() {
        return NetRequest.builder(keyBase);
    }

    protected NetRequest.Builder newRequestBuilder() {
        return newBuilder();
    }

    protected NetRequest.Builder newBuilder() {
        return NetRequest.builder(context);
    }
}
