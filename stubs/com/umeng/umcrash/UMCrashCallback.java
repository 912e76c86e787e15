package com.umeng.umcrash;

/** Stand-in for Umeng's crash callback: the text a crash report carries. */
public interface UMCrashCallback {
    String onCallback();
}
