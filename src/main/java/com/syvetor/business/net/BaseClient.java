package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;

import unnamed.AdSwitchUtils;

/**
 * A backend client: the application context and the request queue it sends on; getBaseUrl is its path base.
 */
public abstract class BaseClient {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseClient(Application application) {
        this.context = application;
        this.requestQueue = RequestQueues.getQueue(application);
    }

    public String getBaseUrl() {
        return NetParams.getChannel(AdSwitchUtils.isEnabled());
    }
}
