// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
// A splash ad: showSplashView(container) puts it there (onSplashAdShow); a tap is a click, its close control ends it
// (onSplashAdClose with close type 1). The click-eye (small window) is not shown.
package com.bytedance.sdk.openadsdk;

import adsdkstub.AdStage;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {
    private final Context context;
    private final String codeId;
    private SplashAdListener listener;
    private View view;

    CSJSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    /**
     * Fixed 3 here; in the real SDK the value depends on the ad.
     */
    public int getInteractionType() { return 3; }
    /**
     * Ignored here, so no download events ever come.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {}
    public void showSplashClickEyeView(ViewGroup container) {}

    public View getSplashView() {
        if (view == null) {
            FrameLayout v = new FrameLayout(context);
            v.addView(AdStage.adView(context, "Ad " + codeId, () -> listener.onSplashAdClick(this), null));
            AdStage.addClose(v, () -> listener.onSplashAdClose(this, 1));
            view = v;
        }
        return view;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) return;
        container.addView(getSplashView());
        listener.onSplashAdShow(this);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);
        void onSplashClickEyeClick();
        void onSplashClickEyeClose();
    }
}
