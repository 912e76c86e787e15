package com.umeng.socialize;

/** Stand-in for Umeng share's UMShareConfig (not rebuilt). */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
