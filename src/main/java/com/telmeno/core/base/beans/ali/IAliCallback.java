/*
 * Success delivers the wrapped result, while failure delivers only a string named authCode.
 */
package com.telmeno.core.base.beans.ali;

/** Hears the ad core's Alipay sign-in (AdCoreContext.callAliLogin). */
public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String authCode);
}
