/*
 * Adapts an SDK express interstitial ad to the shared loader base class. loadAfterInit creates the
 * ad, registers a listener and starts the load. The listener turns SDK callbacks into loader
 * actions: clicks, closes and exposures go to adListener; load errors record a failure stat and
 * pass control to the next source through loadNext; the video-download callback sets the eCPM
 * price and reports the ad as loaded. doShow and biddingECPMLoss reuse the ad object built during
 * loading, so they only act on the SDK after loadAfterInit has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class ExpressInterstitialAdapter extends BaseAdLoader {
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();
        long diff = System.currentTimeMillis()-start;
        // elapsed-time check against a fixed threshold
        if (diff > 1679038285516L){
            System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    /**
     * Stays null until loadAfterInit runs, and each load replaces it. doShow and biddingECPMLoss
     * check it for null because either can be reached before a load has created it.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Only hands every argument to the base class; no SDK object is created until loadAfterInit.
     */
    public ExpressInterstitialAdapter(Context ctx, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
    }


    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        expressAd = new ExpressInterstitialAd(application, positionId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)
                    adListener.onAdClicked();
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)
                    adListener.onAdClosed();
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code,message);
                loadNext();
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code,message);
                loadNext();
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)
                    adListener.onAdShowed();
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long start = System.currentTimeMillis();
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Deprecated
            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                if (isLoaded()){
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    // The log line sits inside the null check, so nothing is logged when there is
                    // no listener.
                    AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Deprecated
            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diff = System.currentTimeMillis()-start;
                if (diff > 1679038285515L){
                    System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Starts the asynchronous load. Every outcome arrives through the listener registered
        // above.
        expressAd.load();
        long diff = System.currentTimeMillis()-start;
        if (diff > 1679038285516L){
            System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if(expressAd != null) {
            String ecpm = getEcpmText();
            expressAd.biddingFail(ecpm);
        }
        long diff = System.currentTimeMillis()-start;
        if (diff > 1679038285516L){
            System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long start = System.currentTimeMillis();
        if(expressAd != null && expressAd.isReady()) {
            expressAd.show(act);
        }else{
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long diff = System.currentTimeMillis()-start;
        if (diff > 1679038285516L){
            System.out.println(""+diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
