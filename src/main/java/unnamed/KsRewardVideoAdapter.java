/*
 * Loads a single KsAdSDK full-screen video ad once the SDK is ready, records its eCPM as this
 * source's price, and plays it as a reward video. Loading stores the ad in a field that doShow
 * later reads, so a show only works after a successful load. Load failures call loadNext and
 * record a fail stat. During playback the SDK callbacks are passed on to adListener, with reward
 * success raised when the video plays to its end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsRewardVideoAdapter extends KsBaseAdLoader {
    /**
     * Set only by a successful load and left null otherwise, which the doShow guard and
     * getAdvertisersInformation depend on.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsRewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void startLoad() {
        // The request is passed as a callback, so nothing is sent to the SDK until runWhenSdkReady
        // runs it.
        runWhenSdkReady(this::requestBidToken);

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as a reward video even though a full-screen ad is loaded; doShow builds the
        // reward events from the play-end and dismiss callbacks.
        return AdSourceType.REWARD_VIDEO;
    }


    private void requestBidToken() {

        KsScene scene = createSceneBuilder().build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+i+ StringDecoder.decode(new byte[]{},new byte[]{})+s);
                // Moves on to the next source first, then records the failure as the error code
                // and message joined together.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{},new byte[]{})+s);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                // Only the first ad is used, and a null list, an empty list or a null first entry
                // all count as a failed load.
                if (list!=null&&list.size() > 0 && list.get(0)!=null) {
                    fullScreenVideoAd = list.get(0);

                    // A price is set only when eCPM is positive, scaled down by 100, so an eCPM of
                    // 1500 becomes 15.0 and zero leaves the price unset.
                    if(fullScreenVideoAd.getECPM() > 0){
                        KsRewardVideoAdapter.this.setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM()/100.0);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });

    }

    @Override
    protected void doShow(Activity activity) {
        // Fails with code -1 before any listener is attached if the ad was never loaded, is no
        // longer enabled, or there is no activity.
        if (fullScreenVideoAd==null||!fullScreenVideoAd.isAdEnable()||activity == null) {
            notifyShowFailed(-1, "ad not ready");
            return;
        }

        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onPageDismiss() {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // Closing the page reports the reward as finished before the ad is closed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + i + StringDecoder.decode(new byte[]{},new byte[]{}) + i1);
                // The SDK's second code is passed as the failure message text.
                notifyShowFailed(i, String.valueOf(i1));
            }

            @Override
            public void onVideoPlayEnd() {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // Reward success comes only from playing to the end, so a skipped video
                    // reaches onSkippedVideo and never onStimulateSuccess.
                    adListener.onVideoFinish();
                    adListener.onStimulateSuccess();
                }

            }

            @Override
            public void onVideoPlayStart() {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        });

        // Sets the video to play in portrait rather than landscape.
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        // mutedConfig 1 means muted
        if (mutedConfig != 0) {
            // A value of 0 keeps the SDK's default sound, 1 turns sound off, and any other value
            // turns it on.
            ksVideoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
        }
        fullScreenVideoAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad by reflection; a null ad, a missing field or a
        // non-AdInfo value throws to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        return (AdInfo) field.get(fullScreenVideoAd);
    }
}
