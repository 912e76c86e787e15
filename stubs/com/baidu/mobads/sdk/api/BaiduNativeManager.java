// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
// Loads one ad for a code id; an empty code id has none (onNoAd).
package com.baidu.mobads.sdk.api;

import adsdkstub.AdStage;
import android.content.Context;
import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    /**
     * cacheVideoOnlyWifi is ignored.
     */
    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * Makes no network request and ignores params; a blank id gets onNoAd, any other one ad. The
     * real Baidu SDK fetches ads from its servers.
     */
    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        AdStage.post(() -> {
            if (AdStage.noFill(adPlaceId)) listener.onNoAd(-1, "no fill");
            else listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(adPlaceId)));
        });
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        AdStage.post(() -> {
            if (AdStage.noFill(adPlaceId)) listener.onNoAd(-1, "no fill");
            else listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);
        void onNativeFail(int code, String message);
        void onNoAd(int code, String message);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);
        void onNativeFail(int code, String message);
        void onNoAd(int code, String message);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }
}
