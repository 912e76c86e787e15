package com.telmeno.core.adcore.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;

/**
 * The ad core's IUserService: the user's WeChat login result, handed on by the login, and the attribution time,
 * the first time the core saw this user (kept across runs).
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
        SharedPreferences prefs = AdCoreContext.getContext().getSharedPreferences("ad_core_user", Context.MODE_PRIVATE);
        long time = prefs.getLong("attribution_time", 0);
        if (time == 0) {
            time = System.currentTimeMillis();
            prefs.edit().putLong("attribution_time", time).apply();
        }
        return time;
    }
}
