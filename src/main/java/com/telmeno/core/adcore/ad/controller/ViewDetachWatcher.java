/*
 * Registers a one-shot detach listener on the ad view, or on the container when the view is null,
 * and does nothing if both are null. The listener removes itself before running onGone, so the
 * action runs at most once. A view that is already detached fires only after it is attached and
 * detached again.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/** Runs an action once an ad's view leaves the window (its container or page is gone), e.g. to destroy the ad. */
public final class ViewDetachWatcher {
    private ViewDetachWatcher() {
    }

    public static void watch(ViewGroup container, View adView, Runnable onGone) {
        View watched = adView != null ? adView : container;
        if (watched == null) {
            return;
        }
        watched.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onGone.run();
            }
        });
    }
}
