package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's sign-in (AuthTask; no registry serves the SDK, and a sign-in service is not rebuilt).
 * {@link #authV2} hands back the result the run or test gave with {@link #setResult}, or an empty result (no
 * sign-in) when none was given. The sign-in blocks until the user answers, so it refuses the main thread.
 */
public class AuthTask {
    private static Map<String, String> result;

    public AuthTask(Activity activity) {
    }

    public static void setResult(Map<String, String> given) {
        result = given;
    }

    /**
     * Ignores authInfo and isShowLoading and runs no sign-in, unlike Alipay's SDK, which starts
     * the real sign-in.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("authV2 blocks: call it off the main thread");
        }
        return result == null ? new HashMap<>() : new HashMap<>(result);
    }
}
