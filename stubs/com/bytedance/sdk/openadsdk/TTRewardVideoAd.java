// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
// Shown over the activity it is given (onAdShow): a tap is a click (onAdVideoBarClick), its close control plays it to
// the end (onVideoComplete, onRewardVerify, onRewardArrived, onAdClose). An activity that can't show it: onVideoError.
package com.bytedance.sdk.openadsdk;

import adsdkstub.AdStage;
import android.app.Activity;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd {
    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) { this.codeId = codeId; }

    /**
     * Always empty here, unlike Pangle's extra data for the ad.
     */
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public void showRewardVideoAd(Activity activity) {
        if (!AdStage.showOver(activity, "Ad " + codeId, listener::onAdVideoBarClick, () -> {
            listener.onVideoComplete();
            // The reward is always amount 1 with an empty name, while Pangle reports the reward
            // set for the placement.
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        })) {
            listener.onVideoError();
            return;
        }
        listener.onAdShow();
    }

    public interface RewardAdInteractionListener {
        void onRewardArrived(boolean verified, int rewardType, Bundle extra);
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean verified, int amount, String name, int code, String msg);
        void onSkippedVideo();
    }
}
