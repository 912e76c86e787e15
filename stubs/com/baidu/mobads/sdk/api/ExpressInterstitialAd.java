// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
// load(): an empty code id has no ad (onNoAd); show(Activity) shows it over that activity (onADExposed), or, when the
// activity can't show it, onADExposureFailed. A tap is a click, its close control onAdClose.
package com.baidu.mobads.sdk.api;

import adsdkstub.AdStage;
import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStage.post(() -> {
            if (AdStage.noFill(adPlaceId)) {
                listener.onNoAd(-1, "no fill");
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() { return ready; }

    public void show(Activity activity) {
        if (!ready || !AdStage.showOver(activity, "Ad " + adPlaceId, listener::onAdClick, listener::onAdClose)) {
            listener.onADExposureFailed();
            return;
        }
        ready = false;
        listener.onADExposed();
    }

    /**
     * Fixed "0" here, and biddingFail does nothing, where the real SDK gives the ad's price level
     * and reports a lost bid.
     */
    public String getECPMLevel() { return "0"; }
    public void biddingFail(String reason) {}
}
