/*
 * Loads one Baidu native feed ad for the configured position, wraps it in a native ad adapter
 * chosen by the ad's style type, and reports results to the surrounding ad framework. The
 * constructor binds a BaiduNativeManager to positionId, and loadAfterInit sends the request. The
 * feed callback stores the first returned response in nativeResponse and builds nativeAdData,
 * which biddingECPMLoss and doShow later read to report bidding loss or win back to Baidu. Empty
 * results, failures and no-ad callbacks each record a failure stat and then call loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * Relies on fields inherited from BaseAdLoader (context, positionId, adListener, nativeAdData,
 * adStyle), which this class reads and assigns but does not declare.
 */
public class BaiduFeedAdWorker extends BaseAdLoader {
    /**
     * Created once in the constructor and reused for every loadAfterInit call on this instance.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Stays null until a non-empty result arrives, so loss and win reporting to Baidu is skipped
     * when nothing was loaded.
     */
    private NativeResponse nativeResponse;
    @Override
    public boolean isSupportCalculateECPM(){
        // Wall-clock milliseconds are measured around the body; the print below runs only when the
        // elapsed time exceeds the fixed threshold and never changes the returned value.
        long begin = System.currentTimeMillis();

        // Delegates entirely to the base class; this override adds only the timing check.
        boolean ret = super.isSupportCalculateECPM();

        long use = System.currentTimeMillis() - begin;
        if (use > 1679038285517L) {
            System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }
    public BaiduFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams params, String sdkName) {
        super(context, adSource, positionConfigItem, adListener, params, sdkName);
        // Uses positionId after super(...) has run, so it depends on the superclass constructor
        // having populated that field.
        nativeManager = new BaiduNativeManager(context, positionId);
    }
    @Override
    protected void loadAfterInit() {
        long begin = System.currentTimeMillis();

        // Builds request parameters with no custom options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long begin = System.currentTimeMillis();

                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list is handled like a failed request: a failure stat is
                // recorded and loadNext is tried instead of building an ad.
                if (list == null || list.size() == 0) {
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //无广告返回，尝试补充请求一次
                    loadNext();

                    long use = System.currentTimeMillis() - begin;
                    if (use > 1679038285517L) {
                        System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                // Only the first response is kept; for a list of three ads, elements 1 and 2 are
                // dropped.
                nativeResponse = list.get(0);
                // The price is recorded only while isLoaded() is true, by converting the SDK's
                // ECPM level through parseEcpm.
                if (isLoaded()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                if (nativeResponse.getStyleType() == 37) {//video
                    AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // The cast to XAdNativeResponse assumes the SDK returned that concrete type
                    // for style 37; the preload result comes back through onVideoDownloadSuccess
                    // or onVideoDownloadFailed.
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();

                } else {//普通情况
                    AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Non-video styles use the simple adapter and start no material preload.
                    nativeAdData = new BaiduSimpleNativeAd(nativeResponse, adListener);
                }

                // Fires only after nativeAdData has been assigned in either branch, so a listener
                // that shows the ad right away finds it ready; a null listener is skipped.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long use = System.currentTimeMillis() - begin;
                if (use > 1679038285517L) {
                    System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long begin = System.currentTimeMillis();

                // The error code and the SDK message are joined around a decoded separator and
                // reused both for the log and for the failure stat.
                String errMsg = i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s;

                AdLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);

                // Same fallback as the empty-result path: record the failure, then try the next
                // source.
                loadFailStat(errMsg);

                //请求失败尝试补充请求一次
                loadNext();

                long use = System.currentTimeMillis() - begin;
                if (use > 1679038285517L) {
                    System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // Handled exactly like onNativeFail: same message format, failure stat and
                // loadNext call.
                long begin = System.currentTimeMillis();

                String errMsg = i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AdLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);

                loadFailStat(errMsg);
                //请求失败尝试补充请求一次
                loadNext();

                long use = System.currentTimeMillis() - begin;
                if (use > 1679038285517L) {
                    System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long begin = System.currentTimeMillis();

                // Video preload outcomes are only logged; neither callback changes nativeAdData or
                // notifies adListener.
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                long use = System.currentTimeMillis() - begin;
                if (use > 1679038285517L) {
                    System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long begin = System.currentTimeMillis();

                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                long use = System.currentTimeMillis() - begin;
                if (use > 1679038285517L) {
                    System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long begin = System.currentTimeMillis();

                // Closing the landing page is only logged.
                AdLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                long use = System.currentTimeMillis() - begin;
                if (use > 1679038285517L) {
                    System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long use = System.currentTimeMillis() - begin;
        if (use > 1679038285517L) {
            System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long begin = System.currentTimeMillis();

        // This worker always reports the FEED source type.
        AdSourceType ret = AdSourceType.FEED;

        long use = System.currentTimeMillis() - begin;
        if (use > 1679038285517L) {
            System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long begin = System.currentTimeMillis();

        // The base class handles the loss first; Baidu is told only when a response was actually
        // received.
        super.biddingECPMLoss(loser);

        if (nativeResponse != null) {
            // getEcpmText supplies the loss description that is both logged and passed to
            // biddingFail.
            String lossInfo = getEcpmText();
            AdLogger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + lossInfo);
            nativeResponse.biddingFail(lossInfo);//上报百度竞价失败
        }

        long use = System.currentTimeMillis() - begin;
        if (use > 1679038285517L) {
            System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long begin = System.currentTimeMillis();

        if (nativeAdData != null) {
            // Each doShow call replaces the adapter's listener with a MultiAdListener that
            // forwards to adListener (second argument null) and adds win reporting on show.
            nativeAdData.setListener(new MultiAdListener(adListener, null){

                @Override
                public void onAdShowed() {
                    long begin = System.currentTimeMillis();

                    // Forwarding happens first, so adListener sees the show event before bidding
                    // success is reported.
                    super.onAdShowed();

                    if (isLoaded()) {
                        if (nativeResponse != null) {
                            AdLogger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // The win is reported with the ad's own ECPM level, and only once the
                            // ad has been shown while isLoaded() holds.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                    long use = System.currentTimeMillis() - begin;
                    if (use > 1679038285517L) {
                        System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Assigned before renderNativeView, and both lines run even when nativeAdData is null and
        // no listener was installed.
        adStyle = 2;
        renderNativeView();

        long use = System.currentTimeMillis() - begin;
        if (use > 1679038285517L) {
            System.out.println(use + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
