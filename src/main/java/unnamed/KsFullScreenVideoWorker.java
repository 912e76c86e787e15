/*
 * Loads one full-screen video ad from the Kuaishou ad SDK, keeps the first ad returned, and later
 * plays it in portrait on a given activity while passing playback and click events to the shared
 * adListener. startLoad defers requestBidToken until the SDK is ready, and the asynchronous load
 * callback stores the ad in fullScreenVideoAd, which doShow and getAdvertisersInformation then
 * read, so both need a successful load first. A load error or an empty result hands off to
 * loadNext and records a failure stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends KsBaseAdLoader {

    /**
     * The first ad of the latest successful load; it stays null until then, which doShow checks
     * before playing.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public KsFullScreenVideoWorker(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(context, adConfig, positionConfigItem, adWorkerListener, adWorkerParams, AD_LOG_TAG);
    }



    /**
     * Builds the scene from the base class builder and asks the SDK load manager for a full-screen
     * video. Results arrive later through the callbacks below, not as a return value.
     */
    private void requestBidToken() {
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {



            @Override
            public void onError(int code, String msg) {
                // On error the code and message are logged, the next source is tried through
                // loadNext, and a failure stat joins the code and message into one string.
                AdLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

            }


            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                AdLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used. A null list, an empty list or a null first
                // element all take the failure branch, so a list of size 0 calls loadNext just as
                // an error would.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        // The request is wrapped in runWhenSdkReady so that the load manager is not called before
        // the SDK is ready.
        runWhenSdkReady(this::requestBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is refused with code -1 when nothing is loaded, the SDK reports the ad as not
        // enabled, or there is no activity to show it in.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable() || activity == null) {
            notifyShowFailed(-1, "ad not ready");
            return;
        }

        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        // The interaction listener is attached on each show, just before showFullScreenVideoAd, so
        // this playback's events reach adListener.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd
                .FullScreenVideoAdInteractionListener() {



            @Override
            public void onAdClicked() {
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // Dismissing the page reports reward finish and then close, whether or not the
                    // video played to its end.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                // A play error goes to notifyShowFailed with the SDK code, and the extra value is
                // turned into the message string.
                notifyShowFailed(code, String.valueOf(extra));
            }

            @Override
            public void onVideoPlayEnd() {
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // The show event is tied to the start of video playback.
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onSkippedVideo();
                }
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's runtime class by reflection and casts its value to
        // AdInfo. It throws if no ad is loaded, the field is absent or the value is not an AdInfo,
        // and the throws clause leaves the caller to handle that.
        Field info = fullScreenVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.setAccessible(true);
        return (AdInfo) info.get(fullScreenVideoAd);
    }

}
