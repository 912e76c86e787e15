/*
 * Keeps one process-wide record of a Pangle splash ad with its splash and decor views, and moves a
 * splash view into a smaller container. show stores the ad and views without touching ready, so
 * isShowing stays false until setReady(true) is also called. dismiss clears all four fields.
 */
package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Keeps the Pangle splash shown as a "click-eye" (the splash shrunk into a small window after it ends): which ad and
 * view, whether it shows, and the move of the splash view into its small container.
 */
public class SplashClickEyeHelper {
    /** Told the steps of the move and its end. */
    public interface ClickEyeCallback {
        void onStateChanged(int step);

        void onFinished();
    }

    private static final SplashClickEyeHelper INSTANCE = new SplashClickEyeHelper();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean ready;

    public static SplashClickEyeHelper getInstance() {
        return INSTANCE;
    }

    public void show(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public boolean isShowing() {
        return splashAd != null && ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Moves the splash view out of the page; the small container then holds the click-eye. */
    public void startClickEyeAnimation(View splashView, ViewGroup container, ClickEyeCallback callback) {
        // Works on the view passed in, not the one show stored; it is detached first because
        // adding a View that still has a parent throws IllegalStateException.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        if (splashView != null && container != null) {
            container.addView(splashView);
        }
        // Both callback calls run even when nothing moved, so callback must not be null.
        callback.onStateChanged(1);
        callback.onFinished();
    }

    public void dismiss() {
        splashAd = null;
        splashView = null;
        decorView = null;
        ready = false;
    }
}
