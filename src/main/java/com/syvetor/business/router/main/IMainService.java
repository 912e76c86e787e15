/*
 * The main module's contract for network calls, page state checks and dialogs. The send methods
 * report through Volley listeners, a JSONObject on success or an error on failure. They declare
 * Exception, so callers must catch it.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.GiftCallback;
import unnamed.NoNetworkCallback;

/** The main module's service. */
public interface IMainService extends IProvider {
    View createDebugView(Context context);

    void sendDefaultRequest(Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception;

    /**
     * Takes an ApiRequest. fetchData also takes one but passes back no listeners.
     */
    void sendRequest(ApiRequest request, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception;

    void refresh();

    void syncUserInfo();

    void sendRequestByUrl(String url, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception;

    boolean isMainActivityInStack();

    void requestById(int requestId);

    void showPasswordDialogAsync(Activity activity);

    boolean isMainActivityTop();

    void sendAlipayRequest(AlipayAuthBean request, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception;

    void ensureLogin(GiftCallback callback);

    void showNoNetwork(Context context, NoNetworkCallback callback);

    void fetchData(ApiRequest request);
}
