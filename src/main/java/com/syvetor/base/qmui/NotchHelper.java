/*
 * Reads the notch through the decor view's root window insets, and both public checks go through
 * getCutout. An older API level, a missing activity or window, or insets not yet there all count
 * as no notch and a height of 0.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Reads the display cutout (notch) of an activity's window.
 */
public class NotchHelper {

    private static DisplayCutout getCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null || activity.getWindow() == null) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Activity activity) {
        return getCutout(activity) != null;
    }

    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        // The top inset the cutout asks for, in pixels.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
