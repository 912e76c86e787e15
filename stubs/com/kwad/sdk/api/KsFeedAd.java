// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
// A template feed ad: one view, exposed when first in a window (onAdShow); a tap is a click, its close control the
// viewer's dislike (onDislikeClicked).
package com.kwad.sdk.api;

import adsdkstub.AdStage;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(long posId) { this.posId = posId; }

    /**
     * Ignored here, so the sound setting never changes anything.
     */
    public void setVideoSoundEnable(boolean enable) {}

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public View getFeedView(Context context) {
        if (view == null) {
            FrameLayout v = new FrameLayout(context);
            v.addView(AdStage.adView(context, "Ad " + posId, () -> listener.onAdClicked(), () -> listener.onAdShow()));
            AdStage.addClose(v, () -> listener.onDislikeClicked());
            view = v;
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
