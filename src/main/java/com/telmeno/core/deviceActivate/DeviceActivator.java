/*
 * A singleton that sends each report as its own POST NetRequest on the shared Volley queue;
 * outcomes are only logged, never returned.
 */
package com.telmeno.core.deviceActivate;

import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.CommonParamsBuilder;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;

/**
 * Reports the device's ad values (price, ARPU, show counts) to the attribution server, each under its source id.
 */
public final class DeviceActivator {
    private static final DeviceActivator INSTANCE = new DeviceActivator();

    private DeviceActivator() {
    }

    public static DeviceActivator getInstance() {
        return INSTANCE;
    }

    public void reportSource(int sourceId, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("sourceId", sourceId).put("value", value).put("deviceId", AdCoreContext.getPrimaryId());
        } catch (JSONException e) {
            // A JSON failure drops the report without sending or logging anything.
            return;
        }
        // Fire and forget: the caller gets no result, and success or failure reaches only
        // AdLogger.
        NetRequest.builder(AdCoreContext.getContext())
                .url(CommonParamsBuilder.buildUrl(BaseNetClient.serverHost, "source"))
                .json(body)
                .method(Request.Method.POST)
                .success(response -> AdLogger.debug("DeviceActivator", sourceId + " reported"))
                .fail(error -> AdLogger.error("DeviceActivator", sourceId + " " + error))
                .build()
                .request();
    }
}
