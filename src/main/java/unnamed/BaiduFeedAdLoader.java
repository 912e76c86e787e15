/*
 * Loads one Baidu native feed ad for an ad position and plugs it into the shared loader flow. The
 * constructor binds a BaiduNativeManager to positionId. loadAfterInit then requests feed ads. On
 * success it keeps the first response in nativeResponse, wraps it as nativeAdData and notifies
 * adListener; on failure it records the failure and falls through to loadNext. Bidding results go
 * back to the SDK through the same nativeResponse: biddingECPMLoss reports a loss, and doShow
 * reports a win once the ad is shown, so both depend on an earlier successful load.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAdLoader extends BaseAdLoader {

    /**
     * Holds the first element of the list given to onNativeLoad and stays null until a load
     * succeeds. Both bidding reports check it for null before calling the SDK.
     */
    private NativeResponse nativeResponse;
    /**
     * Final and created once in the constructor, so every loadAfterInit call reuses the same
     * manager bound to the positionId read at construction.
     */
    private final BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        long supportCalculateMethodStart = System.currentTimeMillis();
        // Delegates entirely to the base class; the surrounding timing code does not change the
        // returned value.
        boolean methodResult = super.isSupportCalculateECPM();
        long supportCalculateMethodEnd = System.currentTimeMillis();
        if(supportCalculateMethodEnd - supportCalculateMethodStart > 1679038285518L ) {
            System.out.println(supportCalculateMethodEnd - supportCalculateMethodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodResult;
    }

    public BaiduFeedAdLoader(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String adKey) {
        super(ctx, adsource, positionConfigItem, adListener, adWorkerParams, adKey);
        // positionId is read right after the super call, so the manager is bound to whatever value
        // the base constructor left in that inherited field.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long getAdSourceTypeStart = System.currentTimeMillis();
        // Marks this loader as a feed source for the base class.
        AdSourceType methodResult = AdSourceType.FEED;
        long getAdSourceTypeEnd = System.currentTimeMillis();
        if(getAdSourceTypeEnd - getAdSourceTypeStart > 1679038285518L ) {
            System.out.println(getAdSourceTypeEnd - getAdSourceTypeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodResult;
    }

    @Override
    protected void loadAfterInit() {
        long loadAfterInitStart = System.currentTimeMillis();

        // The builder is given no options, so the request goes out with default parameters only.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // Loading is asynchronous: this method returns right after issuing the request, and the
        // callbacks below later decide between success and falling back to the next source.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long onNativeLoadStart = System.currentTimeMillis();

                Logger2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failure. The failure is recorded, loadNext
                // is called, and the method returns before nativeResponse is touched, so any
                // earlier response is left in place.
                if (list==null || list.size()==0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long onNativeLoadEnd = System.currentTimeMillis();
                    if(onNativeLoadEnd - onNativeLoadStart > 1679038285518L ) {
                        System.out.println(onNativeLoadEnd - onNativeLoadStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // The price is set only when the base-class isLoaded check holds. The SDK's eCPM
                // level is parsed with parseEcpm and passed to setCurADSourceEcpmPrice, so the
                // bidding price comes from this response.
                if(isLoaded()) {
                    double ecp = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecp);
                }
                // nativeAdData is assigned before onAdLoaded fires, so code reacting to the load
                // already finds the wrapped ad.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener!=null){
                    adListener.onAdLoaded();
                }

                long onNativeLoadEnd = System.currentTimeMillis();
                if(onNativeLoadEnd - onNativeLoadStart > 1679038285518L ) {
                    System.out.println(onNativeLoadEnd - onNativeLoadStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long onNativeFailStart = System.currentTimeMillis();

                String errorInfo = i+StringDecoder.decode(new byte[]{}, new byte[]{})+s;
                Logger2.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+errorInfo);
                loadFailStat(errorInfo);
                loadNext();

                long onNativeFailEnd = System.currentTimeMillis();
                if(onNativeFailEnd - onNativeFailStart > 1679038285518L ) {
                    System.out.println(onNativeFailEnd - onNativeFailStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long onNoAdStart = System.currentTimeMillis();

                String errorInfo = i+StringDecoder.decode(new byte[]{}, new byte[]{})+s;
                Logger2.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+errorInfo);
                loadFailStat(errorInfo);
                loadNext();

                long onNoAdEnd = System.currentTimeMillis();
                if(onNoAdEnd - onNoAdStart > 1679038285518L ) {
                    System.out.println(onNoAdEnd - onNoAdStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long onVideoDownloadSuccessStart = System.currentTimeMillis();

                Logger2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                long onVideoDownloadSuccessEnd = System.currentTimeMillis();
                if(onVideoDownloadSuccessEnd - onVideoDownloadSuccessStart > 1679038285518L ) {
                    System.out.println(onVideoDownloadSuccessEnd - onVideoDownloadSuccessStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long onVideoDownloadFailedStart = System.currentTimeMillis();

                Logger2.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                long onVideoDownloadFailedEnd = System.currentTimeMillis();
                if(onVideoDownloadFailedEnd - onVideoDownloadFailedStart > 1679038285518L ) {
                    System.out.println(onVideoDownloadFailedEnd - onVideoDownloadFailedStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long onLpClosedStart = System.currentTimeMillis();

                Logger2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null){
                    adListener.onAdClosed();
                }

                long onLpClosedEnd = System.currentTimeMillis();
                if(onLpClosedEnd - onLpClosedStart > 1679038285518L ) {
                    System.out.println(onLpClosedEnd - onLpClosedStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long loadAfterInitEnd = System.currentTimeMillis();
        if(loadAfterInitEnd - loadAfterInitStart > 1679038285518L ) {
            System.out.println(loadAfterInitEnd - loadAfterInitStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long biddingECPMLossStart = System.currentTimeMillis();

        // super runs first, so the base-class loss handling happens even when nothing was loaded.
        // The SDK is told about the loss only when nativeResponse exists, using the text returned
        // by getEcpmText.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse!=null) {
            String ecpmText = getEcpmText();
            Logger2.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + ecpmText);
            nativeResponse.biddingFail(ecpmText);
        }

        long biddingECPMLossEnd = System.currentTimeMillis();
        if(biddingECPMLossEnd - biddingECPMLossStart > 1679038285518L ) {
            System.out.println(biddingECPMLossEnd - biddingECPMLossStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long doShowStart = System.currentTimeMillis();

        if (nativeAdData!=null){
            // Wrapping adListener in a MultiAdListener keeps the original listener receiving
            // events through super.onAdShowed. This override adds the bidding-success report on
            // top. The wrapper is installed only when a load produced nativeAdData.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long onAdShowedStart = System.currentTimeMillis();

                    super.onAdShowed();
                    // A win is reported only after the impression, and only when isLoaded holds
                    // and a response exists. The response's own eCPM level is sent back as the
                    // winning price, so the SDK gets the same value that was parsed for bidding at
                    // load time.
                    if(BaiduFeedAdLoader.this.isLoaded()&&nativeResponse!=null){
                        Logger2.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId +StringDecoder.decode(new byte[]{}, new byte[]{}) +nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long onAdShowedEnd = System.currentTimeMillis();
                    if(onAdShowedEnd - onAdShowedStart > 1679038285518L ) {
                        System.out.println(onAdShowedEnd - onAdShowedStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is set before renderNativeView so rendering sees the value. This runs even when
        // nativeAdData is null, in which case no show listener was attached.
        adStyle = 2;
        renderNativeView();

        long doShowEnd = System.currentTimeMillis();
        if(doShowEnd - doShowStart > 1679038285518L ) {
            System.out.println(doShowEnd - doShowStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
