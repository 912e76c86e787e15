// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
// Shown over the activity it is given (onVideoPlayStart): a tap is a click, its close control ends the video
// (onVideoPlayEnd, onPageDismiss). An activity that can't show it: onVideoPlayError.
package com.kwad.sdk.api;

import adsdkstub.AdStage;
import android.app.Activity;

public class KsFullScreenVideoAd {
    private final long posId;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(long posId) { this.posId = posId; }

    public boolean isAdEnable() { return !shown; }
    /**
     * Always 0 here, where the Kuaishou SDK gives the ad's bid price.
     */
    public int getECPM() { return 0; }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * config is ignored, so its landscape and sound settings take no effect, unlike in the
     * Kuaishou SDK.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || !AdStage.showOver(activity, "Ad " + posId, listener::onAdClicked, () -> {
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        })) {
            listener.onVideoPlayError(1, 0);
            return;
        }
        shown = true;
        listener.onVideoPlayStart();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedVideo();
    }
}
