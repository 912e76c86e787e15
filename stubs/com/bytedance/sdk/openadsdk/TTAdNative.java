// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
// Loads a slot's ads on the main thread: an empty code id is a placement with no ad (onError / onSplashLoadFail);
// otherwise the slot's ad count of ads.
package com.bytedance.sdk.openadsdk;

import adsdkstub.AdStage;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static <T> void load(AdSlot slot, ErrorListener l, Function<String, T> ad, Consumer<List<T>> onLoad) {
        AdStage.post(() -> {
            if (AdStage.noFill(slot.codeId)) {
                l.onError(20001, "no fill");
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) ads.add(ad.apply(slot.codeId));
            onLoad.accept(ads);
        });
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener l) {
        load(slot, l, id -> new TTNativeExpressAd(context, id), l::onNativeExpressAdLoad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        load(slot, l, TTFullScreenVideoAd::new, ads -> {
            l.onFullScreenVideoAdLoad(ads.get(0));
            l.onFullScreenVideoCached();
            l.onFullScreenVideoCached(ads.get(0));
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        load(slot, l, TTRewardVideoAd::new, ads -> {
            l.onRewardVideoAdLoad(ads.get(0));
            l.onRewardVideoCached();
            l.onRewardVideoCached(ads.get(0));
        });
    }

    /**
     * timeout is ignored here, where the real SDK fails the load once it passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeout) {
        AdStage.post(() -> {
            if (AdStage.noFill(slot.codeId)) {
                l.onSplashLoadFail(new CSJAdError(20001, "no fill"));
                return;
            }
            l.onSplashLoadSuccess();
            l.onSplashRenderSuccess(new CSJSplashAd(context, slot.codeId));
        });
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener l) {
        load(slot, l, TTInteractionAd::new, ads -> l.onInteractionAdLoad(ads.get(0)));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener l) {
        load(slot, l, TTDrawFeedAd::new, l::onDrawFeedAdLoad);
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener l) {
        load(slot, l, TTNativeAd::new, l::onNativeAdLoad);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener l) {
        load(slot, l, TTFeedAd::new, l::onFeedAdLoad);
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
