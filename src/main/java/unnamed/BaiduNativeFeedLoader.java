/*
 * Loads one Baidu native feed ad sized to the screen width and a 16:9 height, keeps the first
 * response returned, and wraps it as nativeAdData for later display. On a successful load it sets
 * the ECPM price when isLoaded() holds, wraps the response, starts preloading its video and then
 * tells the listener. Empty results, load failures and no-fill all record a failure and pass
 * control to loadNext(). Showing needs a banner container in params; a shown ad reports bidding
 * success to Baidu, and a lost bid reports failure with the pool's ECPM text, both through the
 * shared nativeResponse field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class BaiduNativeFeedLoader extends BaseAdLoader{

    @Override
    public boolean isSupportCalculateECPM() {
        long a = System.currentTimeMillis();
        boolean superResp = super.isSupportCalculateECPM();
        long b = System.currentTimeMillis();
        if (b-a>1679038285523L){
            System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return superResp;
    }

    /**
     * Built once in the constructor from the inherited positionId; every loadAfterInit call sends
     * its request through this same instance.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Holds the first response of the latest successful load and stays null before that, which is
     * why the bid-loss and show paths check it before reporting to Baidu.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String strategyId) {
        super(context, source, positionConfigItem, adListener, params, strategyId);
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long a = System.currentTimeMillis();
        final int screenWidth = ScreenUtils.getAppScreenWidth();
        // Dividing by 16/9 gives a 16:9 box, truncated to an int: a 1080 px wide screen asks for
        // 1080 / 1.777… ≈ 607.5, so 607 px high.
        int height = (int) ((float) screenWidth / (16f / 9f));
        RequestParameters requestParameters = new RequestParameters.Builder().setWidth(screenWidth)
                .setHeight(height).build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {

                long a = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are both treated as no fill; when there are
                // several responses only index 0 is used.
                if(list!=null&&list.size()!=0){
                    nativeResponse = list.get(0);
                    // The price is set only when isLoaded() returns true; parseEcpm turns the
                    // SDK's ECPM level into the double the base class stores.
                    if(isLoaded()){
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }

                    // The wrapper must exist before onAdLoaded fires, because doShow attaches its
                    // listener to nativeAdData.
                    nativeAdData = new BaiduNativeAd2(context,nativeResponse, adListener);

                    // preloadVideoMaterial exists only on XAdNativeResponse, so the response is
                    // cast to it, and this happens before the listener hears of the load.
                    XAdNativeResponse response = (XAdNativeResponse) nativeResponse;
                    response.preloadVideoMaterial();

                    // With no listener, the load is still kept in nativeResponse and nativeAdData,
                    // but nobody is told about it.
                    if(adListener!=null){
                        adListener.onAdLoaded();
                    }
                }else{
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The failure is recorded before loadNext() so that it is attributed to this
                    // source rather than the next one tried.
                    loadFailStat(errorMsg);
                    loadNext();
                }
                long b = System.currentTimeMillis();
                if (b-a>1679038285522L){
                    System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {

                long a = System.currentTimeMillis();
                // The numeric SDK code is placed in front of the message, so the text passed to
                // loadFailStat carries both the code and the reason.
                s = i+StringDecoder.decode(new byte[]{}, new byte[]{})+s;
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                loadFailStat(s);
                loadNext();
                long b = System.currentTimeMillis();
                if (b-a>1679038285522L){
                    System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long a = System.currentTimeMillis();
                // No fill is handled exactly like a load failure: the code is prefixed, the error
                // is logged, and the next loader is tried.
                s = i+StringDecoder.decode(new byte[]{}, new byte[]{})+s;
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                loadFailStat(s);
                loadNext();
                long b = System.currentTimeMillis();
                if (b-a>1679038285522L){
                    System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long a = System.currentTimeMillis();
                // The video-download and landing-page callbacks only log; they change no state and
                // do not notify adListener.
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long b = System.currentTimeMillis();
                if (b-a>1679038285522L){
                    System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long a = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long b = System.currentTimeMillis();
                if (b-a>1679038285522L){
                    System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long a = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long b = System.currentTimeMillis();
                if (b-a>1679038285522L){
                    System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long b = System.currentTimeMillis();
        if (b-a>1679038285523L){
            System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loadedAdLoader) {
        long a = System.currentTimeMillis();
        // The base handling runs first; Baidu is told of the loss only if a response was actually
        // loaded.
        super.biddingECPMLoss(loadedAdLoader);
        if(nativeResponse!=null){
            // The pool's ECPM text is passed unchanged to biddingFail as the price that beat this
            // ad.
            String poolEcpm = getEcpmText();
            Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+poolEcpm);
            // 竞价失败上报给广告商
            nativeResponse.biddingFail(poolEcpm);
        }
        long b = System.currentTimeMillis();
        if (b-a>1679038285523L){
            System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b-a>1679038285523L){
            System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true unconditionally, so the base class treats every ad from this loader as
        // video.
        return true;
    }

    @Override
    protected void doShow(final Activity activity) {
        long a = System.currentTimeMillis();
        // Both params and its banner container must be non-null; otherwise the show fails with
        // code -100 and nothing is rendered.
        if(params == null||params.getBannerContainer() == null){
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.error(AD_LOG_TAG, errorMsg);
            showFailStat(errorMsg);
            notifyShowFailed(-100, errorMsg);
        }else{
            // If nativeAdData is null, no listener is attached, but renderNativeView() is still
            // called.
            if(nativeAdData!=null){
                // MultiAdListener wraps adListener, so the original callbacks still reach it
                // through super.onAdShowed().
                nativeAdData.setListener(new MultiAdListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long a = System.currentTimeMillis();
                        super.onAdShowed();
                        // Bidding success is reported only after the ad is shown, and only when it
                        // is loaded; the response's own ECPM level is sent as the winning price.
                        if(isLoaded()&&nativeResponse!=null) {
                            Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // 竞价结果上报给广告商
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        long b = System.currentTimeMillis();
                        if (b-a>1679038285523L){
                            System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
            renderNativeView();
        }
        long b = System.currentTimeMillis();
        if (b-a>1679038285523L){
            System.out.println(b-a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
