// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
// A self-render ad: texts name the placement; a picture ad, not an app. registerViewForInteraction makes the click
// views clicks and reports the show (once per ad) when the container is in a window.
package com.kwad.sdk.api;

import adsdkstub.AdStage;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import java.util.ArrayList;
import java.util.List;

public class KsNativeAd {
    private final long posId;
    private boolean shown;

    KsNativeAd(long posId) { this.posId = posId; }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(x -> listener.onAdClicked(x, this));
        AdStage.whenShown(container, () -> {
            if (!shown) { shown = true; listener.onAdShow(this); }
        });
    }

    public String getAppName() { return ""; }
    public String getAdDescription() { return "Ad for placement " + posId; }
    public String getAppIconUrl() { return ""; }
    public List<KsImage> getImageList() { return new ArrayList<>(); }
    public String getActionDescription() { return "Open"; }
    public int getInteractionType() { return 2; }
    public String getAdSource() { return "Ad " + posId; }

    /** No video: a picture ad has none. */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) { return null; }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
