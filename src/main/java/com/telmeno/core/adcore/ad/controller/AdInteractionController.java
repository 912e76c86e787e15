/*
 * Keeps one process-wide controller that shows at most one long toast at a time. getInstance
 * stores the application context of the first caller, so the static instance holds no Activity,
 * and contexts passed to later calls are ignored. showVideoTips always cancels the previous toast
 * first, and a null or empty tip only hides the current one.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows the position's video tip (a hint set in the worker params) while a full-screen video ad plays. */
public class AdInteractionController {
    private static AdInteractionController instance;

    private final Context context;
    private Toast tip;

    private AdInteractionController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AdInteractionController getInstance(Context context) {
        if (instance == null) {
            instance = new AdInteractionController(context);
        }
        return instance;
    }

    /** The video started: show its tip, if the position has one. */
    public void showVideoTips(String tips) {
        hideVideoTips();
        if (!TextUtils.isEmpty(tips)) {
            tip = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            tip.show();
        }
    }

    /** The video ended: its tip goes. */
    public void hideVideoTips() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
