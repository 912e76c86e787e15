// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
// load(): an empty code id has no ad (onAdFailed); show() plays it over the top activity: a tap is a click, its close
// control ends the video (playCompletion, onRewardVerify, onAdClose). No activity to show over: onAdFailed.
package com.baidu.mobads.sdk.api;

import adsdkstub.AdStage;
import android.content.Context;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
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
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        // Closing always reports full play, a verified reward and playScale 1 here, with no video
        // played, where the real SDK reports actual progress.
        if (!loaded || !AdStage.showOver(AdStage.activityOf(context), "Ad " + adPlaceId, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        })) {
            listener.onAdFailed("show failed");
            return;
        }
        loaded = false;
        listener.onAdShow();
    }

    public String getECPMLevel() { return "0"; }
    public void biddingSuccess(String ecpm) {}
    public void biddingFail(String reason) {}
    /**
     * These three settings are dropped here, unlike the real SDK.
     */
    public void setDownloadAppConfirmPolicy(int policy) {}
    public void setUserId(String userId) {}
    public void setExtraInfo(String extra) {}

    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String message);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void playCompletion();
        void onAdLoaded();
        void onAdSkip(float playScale);
        void onRewardVerify(boolean verified);
    }
}
