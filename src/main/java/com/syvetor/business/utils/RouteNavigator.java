/*
 * Parses a router address into a Uri and lets the ARouter singleton open its page from the
 * caller's context.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the page a router address names. */
public final class RouteNavigator {
    private RouteNavigator() {
    }

    public static void navigateWithContext(String url, Context context) {
        ARouter.getInstance().build(Uri.parse(url)).navigation(context);
    }
}
