// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
// Shown over the activity it is given (onAdShow): a tap is a click, its close control dismisses it (onAdDismiss).
package com.bytedance.sdk.openadsdk;

import adsdkstub.AdStage;
import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class TTInteractionAd {
    private final String codeId;
    private AdInteractionListener listener;

    TTInteractionAd(String codeId) { this.codeId = codeId; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    /**
     * Ignored here, so no download events come.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public void showInteractionAd(Activity activity) {
        if (AdStage.showOver(activity, "Ad " + codeId, listener::onAdClicked, listener::onAdDismiss)) listener.onAdShow();
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdDismiss();
    }
}
