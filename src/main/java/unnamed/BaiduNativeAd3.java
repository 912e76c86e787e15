/*
 * Loads one Baidu feed ad through a manager bound to this loader's position id, keeps the first
 * returned NativeResponse and wraps it as nativeAdData for display. Any load error, no-ad callback
 * or empty result records a failure stat and hands control to the next loader through loadNext.
 * The shared nativeResponse field links the phases: it is set on load, then used when the ad is
 * shown to report a bidding win and in biddingECPMLoss to report a loss. doShow only attaches the
 * show listener once a load has filled nativeAdData.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * 百度（Feed）信息流
 */
public class BaiduNativeAd3 extends BaseAdLoader {

    /**
     * Feed信息流广告管理类
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * First ad of the latest successful load; while it is null, both the win and loss reports are
     * skipped.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAd3(Context context, AdSource gdtAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String uuid) {
        super(context, gdtAdSource, positionConfigItem, adListener, adWorkerParams, uuid);
        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Only delegates to the base class, so eCPM support is decided there.
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void loadAfterInit() {
        // Default request parameters, with no custom options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            /**
             * 广告加载成功时调用该接口
             *
             * @param list nativeResponse对象列表
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})  );
                // A null or empty list is treated like a failed load, so the chain still moves on
                // to the next source.
                if(list == null || list.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is kept; any further ones in the list are ignored.
                nativeResponse = list.get(0);
                if(BaiduNativeAd3.this.isLoaded()) {
                    // The price is stored from the response's ECPM level only when isLoaded() is
                    // true.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The wrapper starts with the original listener; doShow later replaces it with one
                // that also reports the bidding win.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
             }

            /**
             * 广告加载失败时调用该接口
             *
             * @param code    返回失败code码
             * @param message 返回失败message
             */
            @Override
            public void onNativeFail(int code, String message) {
                // The message joins the code and the SDK message around a separator; onNoAd builds
                // its message the same way.
                String errorMsg = "" + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg) ;
                loadFailStat(errorMsg);
                loadNext();
            }

            /**
             * 广告被点击后关闭落地页回调结果
             */
            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int i, String s) {
                String errorMsg = "" + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            /**
             * 视频素材下载成功时回调
             */
            @Override
            public void onVideoDownloadSuccess() {
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) );
            }

            /**
             * 视频素材下载失败时回调
             */
            @Override
            public void onVideoDownloadFailed() {
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) );
            }
        });

    }

    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null) {
            // super.onAdShowed forwards the show event to adListener before the win is reported to
            // Baidu.
            nativeAdData.setListener(new MultiAdListener(adListener, null){
                /**
                 * 广告展示时
                 */
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(BaiduNativeAd3.this.isLoaded() && nativeResponse != null) {

                        Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})
                                + BaiduNativeAd3.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{},new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the ad's own ECPM level as the price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }

        // Rendering runs even when no ad data was loaded.
        renderNativeInteraction(activity);
    }

    @Override
    protected void biddingECPMLoss(AdLoader curAdLoader) {
        // Base loss handling runs first, then Baidu is told of the loss with the winner's eCPM
        // text.
        super.biddingECPMLoss(curAdLoader);
        if(this.nativeResponse != null) {
            String winnerEcpm = getEcpmText();
            Logger2.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId +  StringDecoder.decode(new byte[]{},new byte[]{}) + winnerEcpm);
            this.nativeResponse.biddingFail(winnerEcpm);
        }
    }
}
