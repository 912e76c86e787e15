// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
// load(): an empty code id has no ad (onAdFailed); show(container) puts the ad in it (onAdPresent): a tap is a click,
// its close control dismisses it (onAdDismissed). No container: onAdFailed.
package com.baidu.mobads.sdk.api;

import adsdkstub.AdStage;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean loaded;

    /**
     * params is ignored here, unlike the real SDK, which sends its size and extras with the
     * request.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        AdStage.post(() -> {
            if (AdStage.noFill(adPlaceId)) {
                listener.onAdFailed("no fill");
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            listener.onAdFailed("show failed");
            return;
        }
        loaded = false;
        FrameLayout ad = new FrameLayout(context);
        ad.addView(AdStage.adView(context, "Ad " + adPlaceId, listener::onAdClick, null));
        AdStage.addClose(ad, listener::onAdDismissed);
        container.addView(ad);
        listener.onAdPresent();
    }

    public String getECPMLevel() { return "0"; }
    public void biddingSuccess(String ecpm) {}
    public void biddingFail(String reason) {}
    /**
     * destroy does nothing here.
     */
    public void destroy() {}
}
