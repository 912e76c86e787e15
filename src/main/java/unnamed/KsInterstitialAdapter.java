/*
 * Loads and shows an interstitial ad through the KsAdSDK for the ad framework that KsBaseAdLoader
 * belongs to. loadAd waits for the SDK before requestBidToken sends a scene request. The load
 * callback keeps the first returned ad, builds an interaction listener that passes clicks, shows,
 * dismissals and skips on to adListener, and then reports onAdLoaded. doShow displays that stored
 * ad in the given Activity, and getAdvertisersInformation reads the ad's first AdInfo by
 * reflection. Both expect a load that succeeded, because only that load sets interstitialAd and
 * interactionListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdapter extends  KsBaseAdLoader{
    /**
     * Built only after a load that returns ads. It is attached to the ad once right after loading
     * and again in doShow, so events reach adListener either way.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * Holds the first ad from the latest load that succeeded. It stays null until a load succeeds,
     * and doShow checks for that.
     */
    private KsInterstitialAd interstitialAd;

    /**
     * Every argument goes straight to KsBaseAdLoader, and this class adds no setup of its own, so
     * its fields start as null.
     */
    public KsInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String s) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, s);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request runs only after the SDK is ready, and runWhenSdkReady decides when that is.
        // The method reference defers the call, so requestBidToken never runs before setup.
        runWhenSdkReady(this::requestBidToken);
        long threshold = 1679038284549L;
        long elapsed = System.currentTimeMillis() -currentTimeMillis;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Despite its name, this method sends a full interstitial load request for the scene from
     * createSceneBuilder. Its result arrives only through the anonymous listener, which can run
     * after this method has returned.
     */
    private void requestBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                Logger2.error(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + code + StringDecoder.decode(new byte[0], new byte[0]) + message);
                // On an SDK error the adapter first hands control to loadNext and then records the
                // failure code and message with loadFailStat. No ad is stored and adListener is
                // not told.
                KsInterstitialAdapter.this.loadNext();
                KsInterstitialAdapter.this.loadFailStat(code + StringDecoder.decode(new byte[0], new byte[0]) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679038284549L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Only logs how many ads the request returned. Whether the load succeeded or
                // failed is decided in onInterstitialAdLoad.
                Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + adNumber);
                long elapsed = System.currentTimeMillis() -currentTimeMillis2;
                if (elapsed > 1679038284549L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                long currentTimeMillis3 = System.currentTimeMillis();
                Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + list);
                // A null list and an empty list both count as a failed load. They take the same
                // loadNext and loadFailStat path as onError, and interstitialAd keeps whatever
                // value it had before.
                if (list == null || list.size() == 0) {
                    KsInterstitialAdapter.this.loadNext();
                    KsInterstitialAdapter.this.loadFailStat(StringDecoder.decode(new byte[0], new byte[0]));
                } else {
                    KsInterstitialAdapter ksInterstitialAdapter = KsInterstitialAdapter.this;
                    // Only the first ad is kept, and any further ads in the list are ignored. For
                    // example, with three ads returned, only list.get(0) can be shown later.
                    ksInterstitialAdapter.interstitialAd = list.get(0);
                    // The listener maps SDK callbacks onto adListener. Only onAdClicked, onAdShow,
                    // onPageDismiss and onSkippedAd forward to it, and the video and close
                    // callbacks only log.
                    KsInterstitialAdapter.this.interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
                        public void onAdClicked() {
                            long currentTimeMillis4 = System.currentTimeMillis();
                            Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if (KsInterstitialAdapter.this.adListener != null) {
                                KsInterstitialAdapter.this.adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() -currentTimeMillis4;
                            if (elapsed > 1679038284548L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
                        public void onAdShow() {
                            long currentTimeMillis4 = System.currentTimeMillis();
                            Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if (KsInterstitialAdapter.this.adListener != null) {
                                KsInterstitialAdapter.this.adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() -currentTimeMillis4;
                            if (elapsed > 1679038284548L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
                        public void onAdClosed() {
                            long currentTimeMillis4 = System.currentTimeMillis();
                            Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            long elapsed = System.currentTimeMillis() -currentTimeMillis4;
                            if (elapsed > 1679038284548L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
                        public void onPageDismiss() {
                            long currentTimeMillis4 = System.currentTimeMillis();
                            Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if (KsInterstitialAdapter.this.adListener != null) {
                                KsInterstitialAdapter.this.adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() -currentTimeMillis4;
                            if (elapsed > 1679038284548L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
                        public void onVideoPlayError(int code, int extra) {
                            long currentTimeMillis4 = System.currentTimeMillis();
                            Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + code + StringDecoder.decode(new byte[0], new byte[0]) + extra);
                            long elapsed = System.currentTimeMillis() -currentTimeMillis4;
                            if (elapsed > 1679038284548L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
                        public void onVideoPlayEnd() {
                            long currentTimeMillis4 = System.currentTimeMillis();
                            Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            long elapsed = System.currentTimeMillis() -currentTimeMillis4;
                            if (elapsed > 1679038284548L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
                        public void onVideoPlayStart() {
                            long currentTimeMillis4 = System.currentTimeMillis();
                            Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            long elapsed = System.currentTimeMillis() -currentTimeMillis4;
                            if (elapsed > 1679038284548L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
                        public void onSkippedAd() {
                            long currentTimeMillis4 = System.currentTimeMillis();
                            Logger2.info(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if (KsInterstitialAdapter.this.adListener != null) {
                                KsInterstitialAdapter.this.adListener.onSkippedVideo();
                            }
                            long elapsed = System.currentTimeMillis() -currentTimeMillis4;
                            if (elapsed > 1679038284548L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so events from a show that
                    // starts inside onAdLoaded are still forwarded.
                    KsInterstitialAdapter.this.interstitialAd.setAdInteractionListener(KsInterstitialAdapter.this.interactionListener);
                    // The ad is stored and wired by now, so a show triggered from this callback
                    // finds interstitialAd set.
                    if (KsInterstitialAdapter.this.adListener != null) {
                        KsInterstitialAdapter.this.adListener.onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() -currentTimeMillis3;
                if (elapsed > 1679038284549L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long elapsed = System.currentTimeMillis() -currentTimeMillis;
        if (elapsed > 1679038284549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() -currentTimeMillis;
        if (elapsed > 1679038284549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() -currentTimeMillis;
        if (elapsed > 1679038284549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Field field = this.interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(this.interstitialAd);
        AdInfo adInfo = null;
        // Returns null when the template is null or holds no AdInfo. Otherwise it returns only the
        // first entry of adInfoList.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() -currentTimeMillis;
        if (elapsed > 1679038284549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAd != null && activity != null) {
            KsInterstitialAd ksInterstitialAd = this.interstitialAd;
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
            // Attaches the listener again before showing, so events keep going to this adapter's
            // listener.
            ksInterstitialAd.setAdInteractionListener(this.interactionListener);
            // A mutedConfig of 0 keeps the SDK's default sound setting. A value of 1 turns video
            // sound off, and any other non-zero value turns it on; for example, 2 enables sound.
            if (this.mutedConfig != 0) {
                playConfig.setVideoSoundEnable(this.mutedConfig == 1 ? false : true);
            }
            // Shows the stored ad in the caller's Activity with the play config built above. The
            // ad is not cleared afterwards, so a second doShow uses the same object again.
            this.interstitialAd.showInterstitialAd(activity, playConfig);
        }
        long elapsed = System.currentTimeMillis() -currentTimeMillis;
        if (elapsed > 1679038284549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
