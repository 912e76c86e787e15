// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
// One self-render ad for a code id: its texts name the placement; no picture, no video, no download.
package com.baidu.mobads.sdk.api;

import adsdkstub.AdStage;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;
    private boolean exposed;

    XAdNativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void preloadVideoMaterial() {}

    @Override public String getECPMLevel() { return "0"; }
    @Override public void biddingSuccess(String ecpm) {}
    @Override public void biddingFail(String reason) {}
    @Override public int getStyleType() { return 0; }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        AdStage.clicks(clickViews, listener::onAdClick);
        AdStage.clicks(creativeViews, listener::onAdClick);
        AdStage.whenShown(container, () -> {
            if (!exposed) { exposed = true; listener.onADExposed(); }
        });
    }

    /**
     * Only marks the ad exposed here, so a later attach reports no exposure, and nothing reaches
     * the ad network, unlike the real SDK.
     */
    @Override public void recordImpression(View view) { exposed = true; }
    @Override public String getBaiduLogoUrl() { return ""; }
    @Override public String getTitle() { return "Ad " + adPlaceId; }
    @Override public String getDesc() { return "Ad for placement " + adPlaceId; }
    @Override public String getIconUrl() { return ""; }
    @Override public String getImageUrl() { return ""; }
    @Override public String getBrandName() { return adPlaceId; }
    @Override public String getVideoUrl() { return ""; }
    @Override public List<String> getMultiPicUrls() { return new ArrayList<>(); }
    @Override public int getAdActionType() { return 1; }
    @Override public int getDuration() { return 0; }
}
