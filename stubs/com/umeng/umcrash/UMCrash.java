package com.umeng.umcrash;

/** Stand-in for Umeng's UMCrash (crash reports, not rebuilt): keeps the app version and the report callback. */
public class UMCrash {
    private static String version;
    private static UMCrashCallback callback;

    public static void setAppVersion(String versionName, String subVersion, String buildId) {
        version = versionName + "/" + subVersion + "/" + buildId;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
