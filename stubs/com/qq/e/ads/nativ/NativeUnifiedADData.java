// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
// One self-render ad: texts name the placement; a picture ad, not an app. bindAdToView makes the click views clicks
// and reports the exposure (once per ad) when the container is in a window.
package com.qq.e.ads.nativ;

import adsdkstub.AdStage;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;
    private boolean exposed;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public int getECPM() { return 0; }
    public String getECPMLevel() { return "0"; }
    public Map<String, Object> getExtraInfo() { return new HashMap<>(); }
    public void sendWinNotification(int price) {}
    public void sendLossNotification(int price, int reason, String adnId) {}
    public void resume() {}
    public void destroy() { listener = null; }
    public String getTitle() { return "Ad " + posId; }
    public String getDesc() { return "Ad for placement " + posId; }
    public String getIconUrl() { return ""; }
    public List<String> getImgList() { return new ArrayList<>(); }
    public String getImgUrl() { return ""; }
    public boolean isAppAd() { return false; }
    public int getAdPatternType() { return 1; }

    /** The app's facts, for app ads only. */
    public AppInfo getAppMiitInfo() { return null; }

    /**
     * params is ignored here; the SDK uses it to place the ad logo in the container.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        AdStage.clicks(clickViews, () -> { if (listener != null) listener.onADClicked(); });
        AdStage.whenShown(container, () -> {
            if (!exposed && listener != null) { exposed = true; listener.onADExposed(); }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here: no video is bound and the media listener is never called, unlike the SDK.
     */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {}

    public static class AppInfo {
        public String getAppName() { return ""; }
        public String getVersionName() { return ""; }
        public String getAuthorName() { return ""; }
        public String getPrivacyAgreement() { return ""; }
        public String getPermissionsUrl() { return ""; }
    }
}
