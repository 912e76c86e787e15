/*
 * Two entry points into the support module; the dialog takes an amount, a description and the
 * SceneAdPath the request came from.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/** The ad core's support module: its withdraw page and its general reward dialog, opened from a push. */
public interface ISupportService {
    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int amount, String description, SceneAdPath path);
}
