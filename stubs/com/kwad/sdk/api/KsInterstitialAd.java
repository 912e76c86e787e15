// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
// Shown over the activity it is given (onAdShow, onVideoPlayStart): a tap is a click, its close control ends it
// (onVideoPlayEnd, onAdClosed, onPageDismiss). An activity that can't show it: onVideoPlayError.
package com.kwad.sdk.api;

import adsdkstub.AdStage;
import android.app.Activity;

public class KsInterstitialAd {
    private final long posId;
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd(long posId) { this.posId = posId; }

    /**
     * Always 0 here, where the Kuaishou SDK gives the ad's bid price.
     */
    public int getECPM() { return 0; }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    /**
     * config is ignored, so its landscape and sound settings take no effect here.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || !AdStage.showOver(activity, "Ad " + posId, listener::onAdClicked, () -> {
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        })) {
            listener.onVideoPlayError(1, 0);
            return;
        }
        shown = true;
        listener.onAdShow();
        listener.onVideoPlayStart();
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }
}
