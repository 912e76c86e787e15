/*
 * Loads a single feed ad for one position through the native ad SDK and prepares it for display.
 * The constructor creates the native manager. loadAfterInit requests a feed ad, wraps the first
 * response in a video or simple native ad object and notifies the listener. Failures and empty
 * results record a failure stat and move on to the next source with loadNext. biddingECPMLoss
 * reports a lost bid back to the stored response, and doShow reports a won bid when the ad is
 * shown, then renders it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class BaiduFeedAdLoader3 extends BaseAdLoader {

    /**
     * Created once in the constructor and reused for every load of this loader.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Stays null until a non-empty result arrives. Both the bidding-loss and show paths check it
     * before reporting to the SDK.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader3(Context context, AdSource pullPlatform, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, pullPlatform, positionConfigItem, requestListener, adWorkerParams, positionId);
        // Reads this.positionId, which the super constructor sets, so this line must come after
        // it.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Stays 0 when there are no params, no container, or a container that has not been laid
        // out yet. In those cases the width is never passed and the builder keeps its own setting.
        int width = 0;
        ViewGroup parent = params != null ? params.getBannerContainer() : null;
        if (parent != null) {
            width = parent.getWidth();
        }
        if (width > 0) {
            builder.setWidth(width);
        }
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty list counts as a failure, so the chain of sources keeps going instead
                // of stopping here.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext(); //继续加载下一个广告源
                    return;
                }
                // Only the first response is kept and any others are ignored.
                nativeResponse = list.get(0);
                if (isLoaded()) {
                    String eCPMLevel = nativeResponse.getECPMLevel();
                    // The SDK reports eCPM as text, and parseEcpm turns it into the numeric price
                    // stored for this source.
                    double ecpm = parseEcpm(eCPMLevel);
                    setCurADSourceEcpmPrice(ecpm);
                }
                // 视频样式，预加载视频素材
                if (nativeResponse.getStyleType() == 37) {
                    AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The video wrapper also takes the Context, and the preload on the next line
                    // starts fetching the video before it is shown.
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduSimpleNativeAd(nativeResponse, adListener);
                }
                // Fires only after nativeAdData is assigned, so a listener that reacts by showing
                // finds the ad ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // 请求失败回调
            @Override
            public void onNativeFail(int errorCode, String message) {
                // Joins the numeric code and the SDK message into one text, which is used for both
                // the log and the failure stat.
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext(); //继续加载下一个广告源
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // A no-ad result is handled exactly like a request failure.
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext(); //继续加载下一个广告源
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    protected void biddingECPMLoss(AdLoader next) {
        // The base class logic runs first, then the SDK response is told it lost, using the text
        // from getEcpmText.
        super.biddingECPMLoss(next);
        if (nativeResponse != null) {
            String ecpmText = getEcpmText();
            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmText);
            nativeResponse.biddingFail(ecpmText);
        }
    }

    @Override
    protected void doShow(Activity ctx) {
        if (nativeAdData != null) {
            // The MultiAdListener wraps adListener, so calling super.onAdShowed still forwards the
            // show event. The override then adds the win report using the response's own eCPM
            // level.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAdLoader3.this.isLoaded() && nativeResponse != null) {
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader3.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs even when nativeAdData is null, so rendering does not depend on a listener having
        // been attached.
        renderNativeView();
    }
}
