// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
// A self-render ad: texts name the placement. registerViewForInteraction makes the click views clicks and reports the
// show (once per ad) when the container is in a window. No picture, no video, no download.
package com.bytedance.sdk.openadsdk;

import adsdkstub.AdStage;
import android.view.View;
import android.view.ViewGroup;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    final String codeId;
    private boolean shown;

    TTNativeAd(String codeId) { this.codeId = codeId; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public String getTitle() { return "Ad " + codeId; }
    public String getDescription() { return "Ad for placement " + codeId; }
    public String getButtonText() { return "Open"; }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(x -> listener.onAdClicked(x, this));
        AdStage.whenShown(container, () -> {
            if (!shown) { shown = true; listener.onAdShow(this); }
        });
    }

    /**
     * Releases nothing here.
     */
    public void destroy() {}

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }
}
