package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * The user as the ad core knows them: the WeChat login result and when the user was attributed (first seen).
 */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();
}
