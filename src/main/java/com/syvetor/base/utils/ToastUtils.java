/*
 * Builds short or given-length toasts and, only on API 25, hands each one to
 * Api25Toast.injectSafeHandler before it is shown or returned. show and showToast are the same
 * call.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // The check is an exact match, so every other API level leaves the toast untouched.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.injectSafeHandler(toast);
        }
        toast.show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static Toast makeText(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.injectSafeHandler(toast);
        }
        return toast;
    }
}
