/*
 * Keeps the login result in memory and everything else in the private preferences file
 * ad_core_user. The attribution time is written on its first read and returned unchanged
 * afterwards. The bound flags are written by setBound, whose argument becomes part of the key.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.CommonParamsBuilder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.services.IUserService;

/**
 * The ad core's IUserService: the user's WeChat login result, handed on by the login, and the attribution time,
 * the first time the core saw this user (kept across runs). The login by the ad head asks the core's server (its
 * path is hidden and reads "": the server's root) with the common parameters; the reply is the user. WeChat and
 * Alipay count as bound once the core's sign-in with them succeeded (AdCoreContext.callWxLogin/callAliLogin).
 */
public class UserService implements IUserService {
    private WxUserLoginResult wxUserInfo;

    public void setWxUserInfo(WxUserLoginResult wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    @Override
    public long getUserAttributionTime() {
        SharedPreferences prefs = prefs();
        // 0 means never set. The first call stores the current time, so every later call, even in
        // a later run, returns that first moment.
        long time = prefs.getLong("attribution_time", 0);
        if (time == 0) {
            time = System.currentTimeMillis();
            prefs.edit().putLong("attribution_time", time).apply();
        }
        return time;
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        Context context = AdCoreContext.getContext();
        // The reply is parsed with fastjson from its string form and stored before the listener
        // gets it, so getWxUserInfo reflects the latest login. Errors go straight to errorListener
        // and leave the stored user untouched.
        NetRequest.builder(context).url(BaseNetClient.serverHost).json(CommonParamsBuilder.build(context))
                .success(response -> {
                    wxUserInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                    listener.onResponse(wxUserInfo);
                }).fail(errorListener).method(Request.Method.POST).build().request();
    }

    @Override
    public boolean hasBindWxInfo() {
        return prefs().getBoolean("wx_bound", false);
    }

    @Override
    public boolean hasBindAliInfo() {
        return prefs().getBoolean("ali_bound", false);
    }

    void setBound(String platform) {
        // "wx" writes wx_bound and "ali" writes ali_bound, the keys the two getters read. Any
        // other name makes a key that nothing here reads.
        prefs().edit().putBoolean(platform + "_bound", true).apply();
    }

    private static SharedPreferences prefs() {
        // Every stored value here depends on AdCoreContext having a context.
        return AdCoreContext.getContext().getSharedPreferences("ad_core_user", Context.MODE_PRIVATE);
    }
}
