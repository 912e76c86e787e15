/*
 * Sends the withdraw service's requests through BaseNetClient's request builder. Each public
 * method passes its arguments, in order, to post, which puts them into one JSON body and issues a
 * POST. The listener receives the reply as a JSONObject, and the error listener receives the
 * Volley error. The CoinApi jobs getWithdrawArray, getNamedArray, getCommonResp and getBindResult
 * take the same arguments.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The withdraw service's client: the withdraw list, the named list, the WeChat bind and the account bind, each a
 * JSON POST to the core's server. Its paths and field names are hidden in this build and read "" (the server's root).
 */
public class WithdrawNetController extends BaseNetClient {

    public WithdrawNetController(Context context) {
        super(context);
    }

    public void requestWithdrawArray(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(listener, errorListener, key);
    }

    public void requestNamedArray(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(listener, errorListener, key);
    }

    public void requestWxBind(String accessToken, String openId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(listener, errorListener, accessToken, openId);
    }

    /** Binds the withdraw account of a type (1 WeChat, 2 Alipay) and the name it is under. */
    public void requestBind(int withdrawType, String account, String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(listener, errorListener, withdrawType, account, name);
    }

    private void post(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Object... values) {
        JSONObject json = new JSONObject();
        try {
            for (Object value : values) {
                json.put("", value);
            }
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever the body
            // holds.
            e.printStackTrace();
        }
        // Each call builds and fires a fresh request; nothing is cached or retried here.
        requestBuilder().url(getUrl("")).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
    }
}
