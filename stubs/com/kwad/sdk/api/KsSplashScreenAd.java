// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
// A splash ad: getView makes its view, shown when first in a window (onAdShowStart); a tap is a click, its close
// control ends it (onAdShowEnd).
package com.kwad.sdk.api;

import adsdkstub.AdStage;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd {
    private final long posId;

    KsSplashScreenAd(long posId) { this.posId = posId; }

    public int getECPM() { return 0; }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout v = new FrameLayout(context);
        v.addView(AdStage.adView(context, "Ad " + posId, listener::onAdClicked, listener::onAdShowStart));
        AdStage.addClose(v, listener::onAdShowEnd);
        return v;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String message);
        void onAdShowEnd();
        void onAdShowStart();
        void onSkippedAd();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
    }
}
