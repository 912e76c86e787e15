package com.syvetor.business.router.account;

import com.alibaba.android.arouter.facade.template.IProvider;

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
}
