// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.List;

public interface NativeResponse {
    String getECPMLevel();
    void biddingSuccess(String ecpm);
    void biddingFail(String reason);
    int getStyleType();
    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);
    void recordImpression(View view);
    String getBaiduLogoUrl();
    String getTitle();
    String getDesc();
    String getIconUrl();
    String getImageUrl();
    String getBrandName();
    String getVideoUrl();
    List<String> getMultiPicUrls();
    int getAdActionType();
    int getDuration();

    interface AdInteractionListener {
        void onADExposed();
        void onADExposureFailed(int code);
        void onADStatusChanged();
        void onAdClick();
        void onAdUnionClick();
    }
}
