/*
 * LOGIN_STYLE has a single value, WEIXIN, which is passed to onLoginStart.
 */
package com.syvetor.business.router.account.other;

/** Told when a login starts (and with which platform) and when it ends. */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFinish();
}
