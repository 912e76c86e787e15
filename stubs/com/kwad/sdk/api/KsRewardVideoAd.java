// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
// Shown over the activity it is given (onVideoPlayStart): a tap is a click, its close control plays it to the end
// (onVideoPlayEnd, onRewardVerify, onPageDismiss). An activity that can't show it: onVideoPlayError.
package com.kwad.sdk.api;

import adsdkstub.AdStage;
import android.app.Activity;

public class KsRewardVideoAd {
    private final long posId;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(long posId) { this.posId = posId; }

    public boolean isAdEnable() { return !shown; }
    /**
     * Always 0 here, where the Kuaishou SDK gives the ad's bid price.
     */
    public int getECPM() { return 0; }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    /**
     * config is ignored, so landscape and sound settings never take effect here.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || !AdStage.showOver(activity, "Ad " + posId, listener::onAdClicked, () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        })) {
            listener.onVideoPlayError(1, 0);
            return;
        }
        shown = true;
        listener.onVideoPlayStart();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoSkipToEnd(long playDuration);
        void onVideoPlayStart();
        void onRewardVerify();
        void onRewardStepVerify(int taskType, int currentTaskStatus);
        void onExtraRewardVerify(int extraRewardType);
    }
}
