/*
 * Wraps InputMethodManager, looked up through ContextCompat.getSystemService, to ask whether the
 * soft keyboard is active and to show or hide it. hideKeyboardIfShown chains the check and the
 * hide.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {
    /**
     * Reports imm.isActive(), or false when no input method manager is available.
     */
    public static boolean isKeyboardShown(Context context) {
        InputMethodManager imm = ContextCompat.getSystemService(context, InputMethodManager.class);
        if (imm != null) {
            return imm.isActive();
        }
        return false;
    }

    /**
     * Uses the window token of the given view, so it must be attached to the window whose keyboard
     * is hidden.
     */
    public static void hideKeyboard(Context context, View anyView) {
        InputMethodManager imm = ContextCompat.getSystemService(context, InputMethodManager.class);
        imm.hideSoftInputFromWindow(anyView.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = ContextCompat.getSystemService(context, InputMethodManager.class);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboardIfShown(Context context, View anyView) {
        if(isKeyboardShown(context)) {
            hideKeyboard(context, anyView);
        }
    }
}
