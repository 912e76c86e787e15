/*
 * Loads and shows a Baidu reward video ad for one position, turning the SDK's RewardVideoAd
 * callbacks into calls on the shared IAdListener. loadAfterInit builds the ad object, sets the
 * reward verification data and starts the load; from then on the SDK callbacks drive the flow.
 * When the video download succeeds, the loader records the parsed eCPM price and reports the ad as
 * loaded. Either failure callback records a failure stat and calls loadNext. Bidding results go
 * back to the SDK: a win when the ad shows and a loss through biddingECPMLoss. The rewardVideoAd
 * field is shared by the callbacks, the bidding code and doShow, and it stays null until
 * loadAfterInit runs.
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
import com.telmeno.core.adcore.global.AdSourceType;

public class BaiduRewardVideoLoader extends BaseAdLoader {

    /**
     * Assigned only in loadAfterInit, so it is null before the first load. Callbacks, bidding and
     * doShow all read this same instance.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Every argument goes straight to BaseAdLoader, which supplies context, positionId, adListener
     * and the other inherited members used below.
     */
    public BaiduRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String cacheKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, cacheKey);
    }

    @Override
    public boolean isSupportCalculateECPM() {
long startTime = System.currentTimeMillis();
        // This class adds no Baidu-specific logic here, so the answer comes entirely from
        // BaseAdLoader.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
long startTime = System.currentTimeMillis();
        // The listener is an anonymous class, so each callback can reach rewardVideoAd and the
        // loader's inherited state directly.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
long startTime = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The win is reported to the SDK at show time, after the listener is told the ad
                // showed. The ad's own eCPM level is passed as the winning price.
                if (null != rewardVideoAd) {
                    Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdClick() {
long startTime = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdClose(float playScale) {
long startTime = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The order is fixed: onRewardFinish always comes before onAdClosed. Both are sent
                // on every close, and playScale is ignored.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdFailed(String s) {
long startTime = System.currentTimeMillis();
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK's failure text s is recorded first, and then loadNext is called, so this
                // callback does not finish the request on its own.
                loadFailStat(s);
                loadNext();
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadSuccess() {
long startTime = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The loaded signal comes from this callback, not from onAdLoaded, which only
                // logs. The price is stored only while isLoaded() is true, but onAdLoaded still
                // reaches the listener either way.
                if(isLoaded()){
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadFailed() {
long startTime = System.currentTimeMillis();
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Unlike onAdFailed, this callback gets no message from the SDK, so a fixed text
                // is recorded before loadNext is called.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void playCompletion() {
long startTime = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Full playback is passed on as onVideoFinish. The reward itself is signalled
                    // separately, in onRewardVerify.
                    adListener.onVideoFinish();
                }
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdLoaded() {
long startTime = System.currentTimeMillis();
                // This callback only logs, because readiness is reported later from
                // onVideoDownloadSuccess.
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdSkip(float playScale) {
long startTime = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The skip position playScale is not passed on; the listener only learns that a
                // skip happened.
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardVerify(boolean b) {
long startTime = System.currentTimeMillis();
                // The reward is granted only when the SDK's verification flag b is true. A false
                // result sends nothing to the listener.
                if (adListener != null && b) {
                    adListener.onStimulateSuccess();
                }
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        }, false);
        //设置app下载时的提示框样式
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // The user ID and extra info are set before load() on the lines below, so both values are
        // in place when the request is made.
        rewardVideoAd.setUserId(makeRewardCallbackUserid()); //设置激励广告服务端验证用户ID
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        rewardVideoAd.load();
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoad) {
long startTime = System.currentTimeMillis();
        // The base handling runs first. If an ad object exists, the SDK is then told it lost, with
        // the text from getEcpmText() as the winning price. If loadAfterInit never ran, no notice
        // is sent.
        super.biddingECPMLoss(adLoad);
        if (rewardVideoAd != null) {
            String winECPM = getEcpmText();
            rewardVideoAd.biddingFail(winECPM);
        }
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType() {
long startTime = System.currentTimeMillis();
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // The base class sees this loader as FULL_VIDEO.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
long startTime = System.currentTimeMillis();
        // The activity argument is not passed on. This line needs loadAfterInit to have run first,
        // because rewardVideoAd is used here without a null check.
        rewardVideoAd.show();
long endTime = System.currentTimeMillis();
if ((endTime - startTime) > 1679038285516L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
