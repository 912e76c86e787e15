/*
 * Adapts the Ks SDK reward video ad to the framework's loader contract, turning SDK load and
 * playback callbacks into IAdListener events. startLoad waits for the SDK through runWhenSdkReady
 * and then calls requestBidToken, which loads ads for the scene from createSceneBuilder. A failed
 * or empty load moves on through loadNext and records a fail stat. A successful load stores the
 * first ad in rewardVideoAd and reports onAdLoaded. doShow and getAdvertisersInformation later
 * read that shared field, so both depend on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Uses adListener, mutedConfig, AD_LOG_TAG, runWhenSdkReady, createSceneBuilder, loadNext and the
 * stat hooks, all inherited because none is declared here.
 */
public class RewardVideoAdWorker2 extends KsBaseAdLoader {
    public RewardVideoAdWorker2(Context context, AdSource adNetworkSources, PositionConfigBean.PositionConfigItem sourceConfig, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, adNetworkSources, sourceConfig, listener, params, positionId);
    }

    /**
     * Null until onRewardVideoAdLoad stores an ad, and a failed load leaves the previous value in
     * place; doShow shows nothing while it is null.
     */
    private KsRewardVideoAd rewardVideoAd;


    /**
     * Despite its name, asks the Ks load manager for reward video ads and handles the outcome in
     * the anonymous listener; nothing is returned, and every result arrives through the callbacks.
     */
    private void requestBidToken(){
        long timestamp = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(
                createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        long timestamp = System.currentTimeMillis();
                        // Logs the SDK code and message, asks the base class to try the next
                        // source, then records the failure stat as the code joined to the message.
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // The next source is requested before the fail stat is written, so the
                        // stat call happens after the chain has already moved on.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed = System.currentTimeMillis() - timestamp;
                        if (elapsed > 1679038284537L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
                        long timestamp = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - timestamp;
                        if (elapsed > 1679038284537L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList
                    ) {
                        long timestamp = System.currentTimeMillis();
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null list, an empty list and a null first element each count as
                        // failure. The chain then advances, a fail stat is recorded and
                        // rewardVideoAd is not changed.
                        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        // Only index 0 is kept. If the SDK returns three ads, the other two are
                        // dropped.
                        rewardVideoAd = adList.get(0);
                        // The listener is optional, so a loaded ad with no listener is stored
                        // silently.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - timestamp;
                        if (elapsed > 1679038284538L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                }

        );
        // As in each method here, elapsed time is printed to standard output only when it exceeds
        // the fixed threshold.
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038284539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad(){
        long timestamp = System.currentTimeMillis();
        // The request is deferred until the base class reports the SDK ready, so no load call
        // reaches KsAdSDK before then.
        runWhenSdkReady(() -> requestBidToken());
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038284539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long timestamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038284539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long timestamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038284539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long timestamp = System.currentTimeMillis();
        // If the ad is missing, no longer enabled, or the activity is null, nothing is shown and
        // no show-failed callback is sent.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is attached before showRewardVideoAd, so it is in place for
            // every callback from that playback.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long timestamp = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1679038284538L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long timestamp = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Each dismissal reports the reward as finished before reporting the ad
                        // closed, whether or not the video was watched to the end.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1679038284538L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long timestamp = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // A playback error is recorded as a stat of code joined to extra, then passed
                    // to the listener through notifyShowFailed.
                    showFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    notifyShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1679038284538L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long timestamp = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1679038284539L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    long timestamp = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // A skip reports onSkippedVideo only; playDuration is not passed on.
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1679038284539L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long timestamp = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Playback start is what the framework counts as the ad being shown.
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1679038284539L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long timestamp = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The SDK's reward verification is forwarded as onStimulateSuccess.
                        adListener.onStimulateSuccess();
                    }
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1679038284539L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardStepVerify(int currentStep, int totalStep) {
                    long timestamp = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1679038284539L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(int extraRewardType) {
                    long timestamp = System.currentTimeMillis();
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType);
                    // Only type 1 produces an extra reward, and only for listeners that implement
                    // IAdListener2, which receive an empty ExtraRewardInfo. Any other type, for
                    // example 2, is logged as a warning and nothing is forwarded.
                    if (extraRewardType == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    } else {
                        AdLogger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1679038284539L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // Playback is always requested in portrait, with showLandscape set to false.
            KsVideoPlayConfig config = (new KsVideoPlayConfig.Builder()).showLandscape(false).build();
            // mutedConfig 1 disables the sound; 0 leaves the SDK default
            if (mutedConfig != 0) {
                // Any other non-zero value turns sound on. For example, mutedConfig 2 gives
                // setVideoSoundEnable(true).
                config.setVideoSoundEnable(!(mutedConfig == 1));
            }
            rewardVideoAd.showRewardVideoAd(activity, config);

        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038284539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Listeners that implement IAdListener2 get an ErrorInfo carrying code and msg, plain
     * listeners get the no-argument callback, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int code, String msg) {
        long timestamp = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }

        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038284539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK ad's internal AdInfo field by reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long timestamp = System.currentTimeMillis();
        // Requires a loaded ad, because a null rewardVideoAd throws NullPointerException here, and
        // the throws Throwable clause passes it to the caller.
        Class clz = rewardVideoAd.getClass();
        // getDeclaredField searches only the runtime class itself, not its superclasses, so a
        // field declared higher up would raise NoSuchFieldException.
        Field field = clz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets field.get read the value even when the field is not public.
        field.setAccessible(true);
        // A value of any type other than AdInfo fails here with ClassCastException.
        AdInfo time = (AdInfo) field.get(rewardVideoAd);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1679038284539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }
}
