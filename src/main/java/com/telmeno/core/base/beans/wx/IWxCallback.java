/*
 * Three calls: the authorization result, the user login result, and the raw WeChat SDK response.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Hears the ad core's WeChat sign-in (AdCoreContext.callWxLogin): the authorization's result first. */
public interface IWxCallback {
    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult result);

    void onResp(BaseResp resp);
}
