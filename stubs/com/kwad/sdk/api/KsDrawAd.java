// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
// A draw (full-height video) ad: one view; when first in a window it shows and plays (onAdShow, onVideoPlayStart);
// a tap is a click.
package com.kwad.sdk.api;

import adsdkstub.AdStage;
import android.content.Context;
import android.view.View;

public class KsDrawAd {
    private final long posId;
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(long posId) { this.posId = posId; }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public View getDrawView(Context context) {
        if (view == null) {
            view = AdStage.adView(context, "Ad " + posId, () -> listener.onAdClicked(), () -> {
                listener.onAdShow();
                listener.onVideoPlayStart();
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onVideoPlayStart();
        void onVideoPlayPause();
        void onVideoPlayResume();
        void onVideoPlayEnd();
        void onVideoPlayError();
        void onAdClicked();
        void onAdShow();
    }
}
