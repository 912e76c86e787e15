/*
 * Wraps a Baidu full-screen video ad as one ad source of the shared loader framework.
 * loadAfterInit builds the ad with a listener, starts loading it, and keeps it in
 * fullScreenVideoAd. The listener turns the ad's callbacks into calls on the framework's
 * IAdListener and routes load or download failures to loadFailStat and loadNext. doShow and the
 * bidding hooks act on the same stored ad, so loadAfterInit must run before them. Bidding results
 * go back to the ad through biddingSuccess on show and biddingFail on a lost ECPM comparison.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 百度的全屏视频
 */
public class FullScreenVideoAdWorker extends BaseAdLoader {
    /**
     * Set only in loadAfterInit and read by every callback, doShow and biddingECPMLoss; it stays
     * null until loading starts.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Returns the base class's answer unchanged, so this source reports ECPM support exactly as
     * BaseAdLoader decides.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l>1679038285519L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Hands all arguments to BaseAdLoader, which supplies context, positionId and adListener to
     * the rest of this class.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 创建百度全屏视频广告并开始加载
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad is built with the shared context and this source's positionId, and false is
        // passed as the last constructor argument.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            // Fires the framework's shown event first, then reports a bidding win to the ad using
            // the ad's own ECPM level as the price.
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The callback can in principle arrive while the field is still null, so the
                // bidding report is skipped in that case rather than dereferencing it.
                if (fullScreenVideoAd != null) {
                    AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());

                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l>1679038285519L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l>1679038285519L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument from the ad is ignored; only the close event is passed on.
            @Override
            public void onAdClose(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l>1679038285519L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed load is recorded with the ad's message and control moves on through
            // loadNext; adListener is not told directly here.
            @Override
            public void onAdFailed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l>1679038285519L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The framework's loaded event is raised here, after the video file has downloaded,
            // not in onAdLoaded below.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ECPM price is parsed from the ad's level and stored only when isLoaded() is
                // true; adListener.onAdLoaded is still called either way.
                if (isLoaded()) {
                    double ecpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l>1679038285519L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download takes the same path as onAdFailed, recording a failure stat
            // and then calling loadNext, so a loaded ad whose video never arrives is treated as a
            // load failure.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l>1679038285519L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Maps the ad's playback-complete event to the framework's video-finish event.
            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l>1679038285519L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; the framework hears of the load in onVideoDownloadSuccess, so the ad is
            // not reported ready before its video is available.
            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l>1679038285519L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument is ignored; a skip becomes the framework's skipped-video event.
            @Override
            public void onAdSkip(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l>1679038285519L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Loading starts only after the field is assigned, so callbacks that read
        // fullScreenVideoAd see this instance.
        fullScreenVideoAd.load();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l>1679038285519L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets the base class handle the lost comparison first, then tells the ad it lost, passing the
     * text from getEcpmText.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        // Without a created ad there is nothing to report the loss to, so the call is skipped.
        if (fullScreenVideoAd != null) {
            String ecpmText = getEcpmText();
            fullScreenVideoAd.biddingFail(ecpmText);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l>1679038285519L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
// Marks every ad from this worker as a full-screen video source for the framework.
AdSourceType type =  AdSourceType.FULL_VIDEO;
long l = System.currentTimeMillis() - currentTimeMillis;
if(l>1679038285519L){
    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return type;
    }

    /**
     * Shows the ad created in loadAfterInit, so it needs loadAfterInit to have run first; the
     * activity argument is not used.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAd.show();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l>1679038285519L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
