package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Umeng share's PlatformConfig (not rebuilt): keeps each platform's app id and key. */
public class PlatformConfig {
    /**
     * The ids and keys are only stored here; this stub hands them to no share or sign-in.
     */
    private static final Map<String, String[]> PLATFORMS = new HashMap<>();
    private static String fileProvider;

    public static void setWeixin(String appId, String appSecret) {
        PLATFORMS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        PLATFORMS.put("qq", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        PLATFORMS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }
}
