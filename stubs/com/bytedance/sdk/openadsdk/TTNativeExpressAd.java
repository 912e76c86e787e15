// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
// A template ad: render() makes its view (onRenderSuccess), shown when first in a window (onAdShow); a tap is a click,
// its close control the viewer's dislike (onSelected) or, for an interstitial, its dismissal (onAdDismiss).
// showInteractionExpressAd shows it over the activity it is given; one that can't show it: onRenderFail.
package com.bytedance.sdk.openadsdk;

import adsdkstub.AdStage;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    private final Context context;
    private final String codeId;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private FrameLayout view;

    TTNativeExpressAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    /**
     * Always empty here, while Pangle returns the ad's extra data.
     */
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    /**
     * The listener is ignored, so no download events ever arrive.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { dislike = callback; }
    public void setCanInterruptVideoPlay(boolean can) {}

    public void render() {
        view = new FrameLayout(context);
        view.addView(AdStage.adView(context, "Ad " + codeId, () -> listener.onAdClicked(view, 1), null));
        AdStage.addClose(view, () -> {
            if (dislike != null) dislike.onSelected(0, "dislike", false);
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        View shown = view;
        AdStage.whenShown(shown, () -> listener.onAdShow(shown, 1));
        // Reports a size of 0 by 0, while Pangle reports the rendered ad's width and height.
        AdStage.post(() -> listener.onRenderSuccess(shown, 0, 0));
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view == null || !AdStage.canShow(activity)) {
            listener.onRenderFail(view, "show failed", -1);
            return;
        }
        ((android.view.ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(view);
    }

    public void destroy() { view = null; }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
