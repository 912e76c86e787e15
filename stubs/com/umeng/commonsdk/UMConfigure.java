package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's UMConfigure (analytics set-up, not rebuilt): keeps the app key and channel it is given. */
public class UMConfigure {
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
        initialized = true;
    }
}
