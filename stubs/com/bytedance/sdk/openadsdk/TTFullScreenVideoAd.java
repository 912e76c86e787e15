// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
// Shown over the activity it is given (onAdShow): a tap is a click (onAdVideoBarClick), its close control ends the
// video (onVideoComplete, onAdClose). An activity that can't show it shows nothing.
package com.bytedance.sdk.openadsdk;

import adsdkstub.AdStage;
import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {
    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) { this.codeId = codeId; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    /**
     * Ignored here, so no download events come.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {}

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (AdStage.showOver(activity, "Ad " + codeId, listener::onAdVideoBarClick, () -> {
            listener.onVideoComplete();
            listener.onAdClose();
        })) listener.onAdShow();
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        // scene and sceneName are dropped here, unlike the real SDK.
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }
}
