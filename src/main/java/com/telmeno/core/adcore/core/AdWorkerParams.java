/*
 * Holds the caller's settings for one AdWorker. Only the banner container and the two cache flags
 * have setters, so the other values keep their defaults (null, false, 0).
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * What the caller hands to an {@link AdWorker}: the container a banner, feed or splash ad is put in, and how the
 * scene ad cache may be used.
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    /**
     * With useCache set, the worker skips reading the cache and rejects loaders that do not
     * support caching. forceCache lifts that rejection.
     */
    private boolean useCache;
    private boolean forceCache;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }
}
