/*
 * Drives one interstitial ad from the qq.e SDK through the RewardVideoLoader lifecycle. loadAd
 * builds a UnifiedInterstitialAD bound to the current activity and listens to its callbacks. Load,
 * exposure, click and close events go to the shared adListener, while load failures move on
 * through loadNext. A single field holds the SDK ad object, which the show, bidding, video option,
 * destroy and extra-info methods all read, so loadAd must run first. Bidding results flow back to
 * the SDK as win and loss notifications, and getAdvertisersInformation reads raw JSON out of the
 * SDK object through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 插屏广告
 */
public class UnifiedInterstitialWorker extends RewardVideoLoader {
    /**
     * Set only by loadAd; it is null until then and replaced by each new load.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Delegates to extractExtraInfo, so any reflection or cast failure reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = extractExtraInfo();
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286678L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public UnifiedInterstitialWorker(Context context, final AdSource adConfig,
                                     final PositionConfigBean.PositionConfigItem positionConfigItem,
                                     final IAdListener listener,  final AdWorkerParams params ,final String extParam) {
        // All arguments go to the parent unchanged; no SDK object exists until loadAd runs.
        super(context, adConfig, positionConfigItem, listener, params,extParam);
    }

    //发送竞价失败上报
    @Override
    protected void reportLoss(String winnerPrice ,int lossReason){
        long startTime = System.currentTimeMillis();
        // A loss is reported only once an ad object exists. The SDK receives the loss reason, a
        // fixed 1 as its second argument, and the winning price string exactly as given.
        if (interstitialAd != null){
            AdLogger.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason);
            // The log line above is written before this call, so it appears even if the SDK call
            // throws.
            interstitialAd.sendLossNotification(lossReason, 1, winnerPrice);
        }
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286678L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd(){
        long startTime = System.currentTimeMillis();
        // The SDK constructor needs an Activity. Without one, the request is abandoned: the chain
        // moves to the next loader, the failure is recorded, and debug builds also show a toast
        // with the scene id.
        if (activity == null){
            String errorLog = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLogger.info(AD_LOG_TAG,errorLog);
            loadNext();
            loadFailStat(errorLog);
            if (AdCoreContext.isDebug()){
                Toast.makeText(context,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId+ " "+errorLog,Toast.LENGTH_SHORT).show();
            }
            long total_time = System.currentTimeMillis() - startTime;
            if (total_time > 1679038286678L) {
                System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // These callbacks fire from the SDK after loadAD. Several hooks only time themselves and
        // forward nothing.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            /**
             * 广告请求失败的回调
             */
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // A failed request first sends a tracking request with an empty string, 0 and 3.
                // It then falls back to the next loader and records the error code joined to its
                // message.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告 page 打开
             */
            @Override
            public void onADOpened() {
                // Opening, video caching, leaving the app and render success or failure are all
                // received here, but none of them reaches adListener.
                long startTime = System.currentTimeMillis();
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告加载完毕
             */
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The eCPM and its level, then the extra info, are copied into the parent before
                // loadSucceed is set. A listener reacting to onAdLoaded therefore already sees the
                // price.
                applyEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener!=null){
                    adListener.onAdLoaded();
                }
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频素材加载完成
             */
            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏展示成功
             */
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, not opening or rendering, is what the caller sees as the ad being
                // shown.
                if(adListener!=null){
                    adListener.onAdShowed();
                }
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击时的回调
             */
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A click is forwarded with no extra state change in this class.
                if(adListener!=null){
                    adListener.onAdClicked();
                }
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 离开应用时的回调
             */
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏关闭时的回调
             */
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing only notifies the listener; the SDK object stays alive until destroy.
                if(adListener!=null){
                    adListener.onAdClosed();
                }
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏渲染成功
             */
            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏渲染失败的回调
             */
            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long total_time = System.currentTimeMillis() - startTime;
                if (total_time > 1679038286678L) {
                    System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // With no bid id, the three-argument constructor is used. With a bid id, the five-argument
        // form passes null and the bid id, so this request is tied to that bid.
        if (TextUtils.isEmpty(bidId)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        }
        else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener,null,bidId);
        }
        // Video options are applied before loadAD and again before show; either call changes
        // nothing when mutedConfig is 0.
        applyVideoOption();
        interstitialAd.loadAD();
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286678L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286678L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the parent treats this ad as able to report its own eCPM.
        return true;
    }

    @Override
    protected void reportBiddingWin(){
        long startTime = System.currentTimeMillis();
        // Sends the stored biddingWinPrice, and only once an ad object exists.
        if (interstitialAd!=null){
            interstitialAd.sendWinNotification(biddingWinPrice);
        }
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286678L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Calling show before any load does nothing. The activity passed here may differ from the
        // one used to load.
        if (interstitialAd!=null){
            applyVideoOption();
            interstitialAd.show(activity);
        }
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286678L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        // A mutedConfig of 0 keeps the SDK defaults and 1 mutes both autoplay and the detail page.
        // Any other value, for example 2, unmutes both.
        if (interstitialAd != null && mutedConfig != 0) {
            boolean mute = true;

            if (mutedConfig!=1){
                mute=false;
            }
            //1. 播放期间是否静音
            //2. 落地页是否静音
            com.qq.e.ads.cfg.VideoOption build = new com.qq.e.ads.cfg.VideoOption.Builder()
                    .setAutoPlayMuted(mute)
                    .setDetailPageMuted(mute)
                    .build();
            interstitialAd.setVideoOption(build);

        }
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286678L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Parent cleanup runs first, then the SDK ad is destroyed if one was created; the field
        // keeps its reference afterwards.
        super.destroy();
        if (interstitialAd!=null){
            interstitialAd.destroy();
        }
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286678L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Follows a chain of seven fields by reflection. The first lookup starts two superclasses
     * above the ad's own class, the middle five use each object's own class, and the last uses the
     * superclass of the sixth object. A missing field or a null link throws, and interstitialAd
     * must already be set.
     */
    protected JSONObject extractExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adInterface = ReflectUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adImpl =  ReflectUtils.getFieldValue(adInterface, adInterface.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDelegate = ReflectUtils.getFieldValue(adImpl, adImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adHolder = ReflectUtils.getFieldValue(adDelegate,adDelegate.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtils.getFieldValue(adHolder,adHolder.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectUtils.getFieldValue(adData,adData.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object rawJson = ReflectUtils.getFieldValue(adInfo,adInfo.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long total_time = System.currentTimeMillis() - startTime;
        if (total_time > 1679038286678L) {
            System.out.println(total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A value that is not a JSONObject fails here with ClassCastException; a null passes
        // through as null.
        return (JSONObject) rawJson;
    }

}
