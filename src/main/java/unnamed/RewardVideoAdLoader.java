/*
 * Wraps the Baidu SDK's reward video ad in the BaseAdLoader lifecycle. loadAfterInit builds a
 * RewardVideoAd with an anonymous listener, sets its options and starts an asynchronous load. SDK
 * callbacks are passed on to adListener, and failures record a stat and move on through loadNext.
 * The price is set from the SDK's ECPM level once the video download succeeds. A bidding win is
 * reported to the SDK when the ad shows, and a loss is reported in biddingECPMLoss. doShow depends
 * on loadAfterInit having run first, because that is where the ad object is assigned.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Holds the reward-video specifics; shared behaviour such as loadNext, the stats calls, the ECPM
 * helpers and positionId comes from BaseAdLoader.
 */
public class RewardVideoAdLoader extends BaseAdLoader {

    /**
     * Null until loadAfterInit assigns it. The bidding and show callbacks check it, but doShow
     * does not, so showing before loading throws a NullPointerException.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns the base class answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTime=System.currentTimeMillis();
        boolean isSupport=super.isSupportCalculateECPM();
        // The elapsed time is only printed past a fixed threshold; this never changes the value
        // returned.
        long timeSlot=System.currentTimeMillis()-currentTime;
        if (timeSlot>1679038285524L){
            System.out.println(timeSlot+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }

    /**
     * Every argument goes straight to the base constructor; the SDK object is not created until
     * loading.
     */
    public RewardVideoAdLoader(Context context, AdSource adPlatform, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adPlatform, positionConfigItem, adListener, adWorkerParams, posId);
    }

    /**
     * Builds the SDK ad and starts the load. The outcome arrives later through the listener
     * callbacks, not through a return value.
     */
    @Override
    protected void loadAfterInit() {
        long currentTime=System.currentTimeMillis();
        // The callbacks read the rewardVideoAd field. The field is assigned before load() runs on
        // the returned object, so load-driven callbacks find it set.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            /**
             * 广告生命周期事件：广告展示
             */
            @Override
            public void onAdShow() {
                long currentTime=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every callback guards adListener against null, so a loader built without a
                // listener still logs and, on failure, still advances to the next source.
                if (adListener!=null){
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    // Showing is treated as winning the bid. The SDK is told of success at its own
                    // ECPM level, the same value used as this source's price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告生命周期事件：广告点击
             */
            @Override
            public void onAdClick() {
                long currentTime=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null){
                    adListener.onAdClicked();
                }
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告生命周期事件：广告加载失败，记录失败并加载下一个
             */
            @Override
            public void onAdFailed(String reason) {
                long currentTime=System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // The stat is recorded before loadNext so the failure is counted against this
                // source before the next one is tried.
                loadFailStat(reason);
                loadNext();
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告生命周期事件，激励视频播放完毕回调
             */
            @Override
            public void playCompletion() {
                long currentTime=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null){
                    adListener.onVideoFinish();
                }
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频下载成功：计算ECPM价格并通知加载完成
             */
            @Override
            public void onVideoDownloadSuccess() {
                long currentTime=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is set only when isLoaded() is true. onAdLoaded is still sent to the
                // listener either way, so a listener may hear of a load without a price having
                // been set.
                if (isLoaded()){
                    // parseEcpm turns the SDK's ECPM level into the numeric price that is stored
                    // for this ad source.
                    double dprice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(dprice);
                }
                if (adListener!=null){
                    adListener.onAdLoaded();
                }
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTime=System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载回调，仅记录日志
             */
            @Override
            public void onAdLoaded(){
                long currentTime=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long currentTime=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告生命周期事件：广告关闭
             */
            @Override
            public void onAdClose(float v) {
                long currentTime=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener !=null){
                    // Every close sends onRewardFinish and then onAdClosed, whether or not the
                    // reward was verified. Listeners that need the verified outcome must rely on
                    // onStimulateSuccess.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 激励校验回调，校验通过时通知激励成功
             */
            @Override
            public void onRewardVerify(boolean reward) {
                long currentTime=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+reward);
                // A reward value of false is only logged, so onStimulateSuccess fires only on a
                // positive verification.
                if (adListener != null && reward) {
                    AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onStimulateSuccess();
                }
                long timeSlot=System.currentTimeMillis()-currentTime;
                if (timeSlot>1679038285523L){
                    System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        },false);
        // The download policy, user id and extra data are set on the object before load() so that
        // they are in place when the request is made.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        // This returns immediately; the result comes back through the listener above.
        rewardVideoAd.load();
        long timeSlot=System.currentTimeMillis()-currentTime;
        if (timeSlot>1679038285524L){
            System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long currentTime=System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (rewardVideoAd != null) {
            String ecpm = getEcpmText();
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            rewardVideoAd.biddingFail(ecpm);
        }
        long timeSlot=System.currentTimeMillis()-currentTime;
        if (timeSlot>1679038285524L){
            System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTime=System.currentTimeMillis();
        long timeSlot=System.currentTimeMillis()-currentTime;
        if (timeSlot>1679038285524L){
            System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTime=System.currentTimeMillis();
        rewardVideoAd.show();
        long timeSlot=System.currentTimeMillis()-currentTime;
        if (timeSlot>1679038285524L){
            System.out.println(timeSlot+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
