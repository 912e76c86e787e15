/*
 * Gives read access to the user's WeChat login result, attribution time and bindings.
 * loginByAdHead delivers its outcome through Volley listeners rather than a return value.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * The user as the ad core knows them: the WeChat login result and when the user was attributed (first seen);
 * the login to the core's server by the ad request's head, and whether WeChat and Alipay are bound.
 */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();
}
