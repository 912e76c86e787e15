// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
// One template ad: render() makes its view; a tap on it is a click, its first attach an exposure.
package com.baidu.mobads.sdk.api;

import adsdkstub.AdStage;
import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ExpressResponse {
    private final Context context;
    private final String adPlaceId;
    private ExpressInteractionListener listener;
    private View view;

    ExpressResponse(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * Fixed "0" here, and both bidding calls do nothing, unlike the real SDK, which reports the
     * bid result.
     */
    public String getECPMLevel() { return "0"; }
    public void biddingSuccess(String ecpm) {}
    public void biddingFail(String reason) {}

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = AdStage.adView(context, "Ad " + adPlaceId, () -> listener.onAdClick(), () -> listener.onAdExposed());
        AdStage.post(() -> listener.onAdRenderSuccess(view, 0, 0));
    }

    public boolean isAdAvailable() { return view != null; }
    public View getExpressAdView() { return view; }
    public int getStyleType() { return 0; }
    public void bindInteractionActivity(Activity activity) {}

    public interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderSuccess(View view, float width, float height);
        void onAdRenderFail(View view, String message, int code);
        void onAdUnionClick();
    }
}
