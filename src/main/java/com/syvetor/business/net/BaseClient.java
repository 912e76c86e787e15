/*
 * Subclasses get the application context and the queue that RequestQueues gives for the
 * application. The address part is a single value, NetParams' channel chosen by
 * AdSwitchUtils.isEnabled(), passed down a chain of getters that can be overridden.
 */
package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;

import unnamed.AdSwitchUtils;

/**
 * A backend client: the application context and the request queue it sends on, and its service path.
 */
public abstract class BaseClient {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseClient(Application application) {
        this.context = application;
        this.requestQueue = RequestQueues.getQueue(application);
    }

    protected String getBaseUrl() {
        return NetParams.getChannel(AdSwitchUtils.isEnabled());
    }

    // the service path in a request's address: clients override it as getBaseUrl, getServiceName or getApiPath
    protected String getServiceName() {
        return getBaseUrl();
    }

    protected String getApiPath() {
        return getServiceName();
    }

    /**
     * getHost and getBasePath both end in getApiPath, so overriding any earlier link changes every
     * later one.
     */
    protected String getHost() {
        return getApiPath();
    }

    protected String getBasePath() {
        return getApiPath();
    }
}
