/*
 * Thin wrappers over android.util.Log. Debug and info output only appears while
 * AdSwitchUtils.isDebug is true, but warnings and errors are always written. Most methods are
 * aliases that forward to debug or info, some with the fixed default tag.
 */
package com.syvetor.business.utils;

import android.util.Log;

import unnamed.AdSwitchUtils;

/**
 * The app's log calls, written to android.util.Log; debug and info lines only while AdSwitchUtils.isDebug().
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "vipgift";

    public static void debug(String tag, String msg) {
        if (AdSwitchUtils.isDebug()) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void print(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (AdSwitchUtils.isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        // No debug check here, so warnings and errors reach the log in every build.
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logd(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logi(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * Uses DEFAULT_TAG for callers that pass only a message.
     */
    public static void log(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void logMessage(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void logThrowable(String tag, Throwable t) {
        // The throwable serves as both the message text and the stack trace.
        Log.e(tag, String.valueOf(t), t);
    }

    public static void exception(String tag, Throwable t, Object[] args) {
        // args must not be null, because its length is read. Example: args {1, "a"} logs the
        // throwable's text followed by " [1, a]"; an empty array adds nothing.
        Log.e(tag, String.valueOf(t) + (args.length == 0 ? "" : " " + java.util.Arrays.toString(args)), t);
    }
}
