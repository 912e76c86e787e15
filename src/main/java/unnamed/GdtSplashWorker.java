/*
 * Wraps a splash ad from the SplashAD SDK as a loader in the surrounding ad framework. loadAd
 * builds a listener, creates the SplashAD with a 5000 ms fetch delay (using the bid id when one is
 * set) and calls fetchAdOnly, so the ad is fetched without being shown. The listener callbacks
 * pass presentation, click, dismissal and video-finish events to adListener, and record the eCPM
 * and request id once loading completes. Later, doShow goes through showAd, which puts the fetched
 * ad into the params' banner container only if that container and the activity can still take it.
 * Bidding results go back to the SDK through reportBiddingWin and reportLoss, and
 * getAdvertisersInformation reads advertiser JSON out of the SDK's internal fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 开屏广告（SplashAD）的加载与展示
 */

public class GdtSplashWorker extends RewardVideoLoader {

    /**
     * Null until loadAd runs; each loadAd call replaces it with a new SplashAD, which is why the
     * bidding reports check it before use.
     */
    private SplashAD splashAd;


    /**
     * Set in onADLoaded and not reset anywhere in this class; once true, a later onNoAD is treated
     * as a failure to show rather than a failure to load.
     */
    private boolean loaded;
    /**
     * Keeps onVideoFinish to at most one call per instance, since onADTick goes on reporting ticks
     * after the 900 ms threshold is crossed.
     */
    private boolean videoFinished;

    /**
     * Returns the JSON from reflectAdvertisersJson as a plain Object; any reflection failure
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        java.lang.Object object = reflectAdvertisersJson();
        
        long elapsed = System.currentTimeMillis() - startTime ;
         if (elapsed > 1679038286677l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public GdtSplashWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String key) {
        super(context, adSource, positionConfigItem, adListener, params, key);
    }

    /**
     * Sends a loss notice only if an ad was created; winnerPosition goes in as the SDK's first
     * argument, a fixed 1 as the second and the winning price as the third.
     */
    @Override
    protected void reportLoss(String winnerPrice, int winnerPosition) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +winnerPrice+ StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPosition);
            splashAd.sendLossNotification(winnerPosition, 1, winnerPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime ;
         if (elapsed > 1679038286677l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // One listener per load; its callbacks read and write this worker's fields, so they act on
        // whichever splashAd the current load created.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime ;
                 if (elapsed > 1679038286677l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                // When the SDK passes a null error the callback still goes on, logging and
                // reporting code 500 with an empty message.
                int errorCode = 500;
                String errorMessage = "";
                if(error != null){
                    errorCode = error.getErrorCode();
                    errorMessage = error.getErrorMsg();
                }
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{})+errorMessage);
                // Cleared in both branches below, whether the failure came before or after
                // loading.
                loadSucceed = false;
                // If onADLoaded already ran, the failure is reported to the listener as a show
                // failure; otherwise it is counted as a load failure and control passes to
                // loadNext instead of the listener.
                if (loaded) {
                    notifyShowFailed(errorCode, errorMessage);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                } else {
                    sendTrackingRequest("", 0, 3);
                    //加载广告失败，继续加载
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime ;
                 if (elapsed > 1679038286677l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime ;
                 if (elapsed > 1679038286677l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime ;
                 if (elapsed > 1679038286677l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long remainingMillis) {
                long startTime = System.currentTimeMillis();
                // Example: ticks with 1800, 850 and 0 ms remaining; 1800 is skipped, 850 fires
                // onVideoFinish and sets videoFinished, and 0 is then ignored.
                if (remainingMillis <= 900) {//剩余不超过900ms时视为播放完成
                    if (adListener != null && !videoFinished) {
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + remainingMillis);
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime ;
                 if (elapsed > 1679038286677l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime ;
                 if (elapsed > 1679038286677l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long startTime = System.currentTimeMillis();
                // Reads price and level from splashAd inside the callback, which works because the
                // field is assigned before fetchAdOnly starts the request.
                applyEcpmPrice(splashAd.getECPM(),splashAd.getECPMLevel()); // 标记竞价结果
                // Must be set before any later onNoAD so that callback picks the show-failure
                // branch.
                loaded = true;
                applyPlacementRequestId(splashAd.getExtraInfo());
                if(adListener != null){
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime ;
                 if (elapsed > 1679038286677l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // With no bid id the plain constructor is used; with one, the bid id is handed to the SDK
        // so the fetched ad matches that bid.
        if (TextUtils.isEmpty(bidId)){
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, bidId);
        }

        //fetchAdOnly:拉取广告并缓存，但不进行展示
        splashAd.fetchAdOnly();

        long elapsed = System.currentTimeMillis() - startTime ;
         if (elapsed > 1679038286677l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Always true, in line with loadAd fetching the ad without showing it, so the ad can be held
     * until doShow.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime ;
         if (elapsed > 1679038286677l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Every condition below must hold: params and its banner container exist, the activity is
     * non-null and not finishing, and the container is attached to a window. If any fails, the
     * SDK's showAd is not called and a show failure with code -500 is reported instead.
     */
    private void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        boolean loadValid = params != null && params.getBannerContainer() != null && activity != null && !activity.isFinishing() && params.getBannerContainer().isAttachedToWindow();
        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadValid);

        if(loadValid){
            splashAd.showAd(params.getBannerContainer());
        }else {
            AdLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime ;
         if (elapsed > 1679038286677l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes biddingWinPrice to the SDK only when an ad exists; with no ad, nothing is sent.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if(splashAd != null){
            splashAd.sendWinNotification(biddingWinPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime ;
         if (elapsed > 1679038286677l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true: the eCPM is taken from the SDK in onADLoaded through applyEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime ;
         if (elapsed > 1679038286677l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Only delegates to showAd, which does the checks and the reporting on failure.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime ;
         if (elapsed > 1679038286677l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射逐层读取 SplashAD 内部字段，取得广告主信息 JSON
     */
    protected JSONObject reflectAdvertisersJson() throws Throwable {
        long startTime = System.currentTimeMillis();
            // Walks a chain of five field reads: the first on the class two levels above
            // splashAd's runtime class, the next three on each object's own class, and the last on
            // the superclass of the fourth object. A null anywhere in the chain throws
            // NullPointerException, and a missing field or a wrong type fails the same way; all of
            // these propagate to getAdvertisersInformation.
            java.lang.Object splashADEvent = ReflectUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            java.lang.Object m_splashADFetcher = ReflectUtils.getFieldValue(splashADEvent,splashADEvent.getClass() , StringDecoder.decode(new byte[]{}, new byte[]{}));
            java.lang.Object fetcherField = ReflectUtils.getFieldValue(m_splashADFetcher,m_splashADFetcher.getClass() , StringDecoder.decode(new byte[]{}, new byte[]{}));
            java.lang.Object responseHolder = ReflectUtils.getFieldValue(fetcherField,fetcherField.getClass() , StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The final value is cast to JSONObject, so a field of any other type raises
            // ClassCastException here.
            JSONObject jSONObject = (JSONObject) ReflectUtils.getFieldValue(responseHolder, responseHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long elapsed = System.currentTimeMillis() - startTime ;
         if (elapsed > 1679038286677l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
