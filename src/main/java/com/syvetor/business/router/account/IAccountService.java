/*
 * Other modules reach the signed-in account through ARouter's provider lookup: ids, tokens, user
 * info and sign-in flows, with results reported to listeners.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;

import unnamed.LoginListener;
import unnamed.StatusListener;
import unnamed.UserInfo;

/** The account module's service. */
public interface IAccountService extends IProvider {
    String getAccountId();

    void setAccountId(String newId);

    String getUserId();

    void refreshUserInfo();

    String getAccessToken();

    String getToken();

    String getActivityChannel();

    void setActivityChannel(String activityChannel);

    void authorize(Context context, StatusListener listener);

    /**
     * The listener gets success with the bean, cancel, or failure with a message.
     */
    void authorizeAlipay(Context context, AlipayAuthListener listener);

    void fetchUserInfo(LoginListener listener);

    void login(LoginListener listener);

    UserInfo getUserInfo();
}
