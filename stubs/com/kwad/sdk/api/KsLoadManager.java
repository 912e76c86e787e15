// Stand-in for the Kuaishou ads SDK (com.kwad), which no registry serves: called members only.
// Loads a scene's ads: posId 0 is a placement with no ad (onError); otherwise adNum ads, reported on the main thread.
package com.kwad.sdk.api;

import adsdkstub.AdStage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.LongFunction;

public class KsLoadManager {
    KsLoadManager() {}

    /** The token a bid request carries: the scene's placement. */
    public String getBidRequestToken(KsScene scene) {
        // Returns the placement id as text, while the Kuaishou SDK returns its own bid token.
        return String.valueOf(scene.posId);
    }

    private static <T> void load(KsScene scene, ErrorListener l, LongFunction<T> ad, java.util.function.Consumer<List<T>> onLoad) {
        AdStage.post(() -> {
            // A scene's bidResponse is never read here, so a bid load works like a plain load by
            // placement.
            if (scene.posId <= 0) {
                l.onError(40003, "no fill");
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.adNum); i++) ads.add(ad.apply(scene.posId));
            onLoad.accept(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener l) {
        load(scene, l, KsFeedAd::new, l::onFeedAdLoad);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener l) {
        load(scene, l, KsFullScreenVideoAd::new, ads -> {
            l.onFullScreenVideoResult(ads);
            l.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener l) {
        load(scene, l, KsInterstitialAd::new, ads -> {
            l.onRequestResult(ads.size());
            l.onInterstitialAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener l) {
        load(scene, l, KsNativeAd::new, l::onNativeAdLoad);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener l) {
        load(scene, l, KsDrawAd::new, l::onDrawAdLoad);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener l) {
        load(scene, l, KsRewardVideoAd::new, ads -> {
            l.onRewardVideoResult(ads);
            l.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener l) {
        load(scene, l, KsSplashScreenAd::new, ads -> {
            l.onRequestResult(ads.size());
            l.onSplashScreenAdLoad(ads.get(0));
        });
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onRequestResult(int count);
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoResult(List<KsRewardVideoAd> ads);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int count);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
