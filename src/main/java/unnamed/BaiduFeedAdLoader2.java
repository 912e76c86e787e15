/*
 * Loads one native feed ad from the Baidu SDK for the configured position and feeds the outcome
 * back into the shared ad-loading flow. A successful load keeps the first response, records its
 * eCPM when the loader counts as loaded, wraps it in a BaiduNativeAd and notifies the listener. A
 * failed or empty load records the error and calls loadNext so the next source can try. The stored
 * response is shared with the bidding and display paths: a lost bid reports a bidding failure to
 * Baidu, and an impression reports a bidding success.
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

public class BaiduFeedAdLoader2 extends BaseAdLoader {
    /**
     * Holds the first response from the latest successful load and stays null until one arrives;
     * biddingECPMLoss and the impression callback in doShow read it and skip their Baidu bidding
     * calls while it is null.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once in the constructor for positionId and reused for every load request.
     */
    private final BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1679038285521L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BaiduFeedAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adParams,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, adParams, adListener, adWorkerParams, sceneAdId);
        // positionId is inherited, so this reads whatever value the super constructor left in it.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // The request carries only the builder's defaults; no extra parameters are set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();

        // Results come back through this listener rather than as a return value, so every state
        // change below happens inside the callbacks.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long methodStart = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. The early return keeps list.get(0)
                // from running on an empty list, and loadNext passes the attempt on to the next
                // source.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long duration = System.currentTimeMillis() - methodStart;
                    if (duration > 1679038285520L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);

                // The Baidu eCPM level arrives as a string, so parseEcpm turns it into the numeric
                // price stored for this source, and only when isLoaded() is true.
                if (isLoaded()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // nativeAdData is built before onAdLoaded fires, so a listener reacting to that
                // event already has the wrapped ad.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long duration = System.currentTimeMillis() - methodStart;
                if (duration > 1679038285520L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long methodStart = System.currentTimeMillis();
                // The numeric code and the message are joined into one string, which is used for
                // both the log entry and the failure statistic.
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                // The failure is recorded before loadNext, so the statistic is logged before the
                // next source starts.
                loadNext();
                long duration = System.currentTimeMillis() - methodStart;
                if (duration > 1679038285520L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long methodStart = System.currentTimeMillis();
                // A no-fill result follows exactly the same path as a load failure: log it, record
                // it, move to the next source.
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long duration = System.currentTimeMillis() - methodStart;
                if (duration > 1679038285520L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long methodStart = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - methodStart;
                if (duration > 1679038285520L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long methodStart = System.currentTimeMillis();
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - methodStart;
                if (duration > 1679038285520L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long methodStart = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - methodStart;
                if (duration > 1679038285520L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - start;
        if (duration > 1679038285521L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(winAdLoader);
        if (nativeResponse != null) {
            String loseEcpm = getEcpmText();
            Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loseEcpm);
            nativeResponse.biddingFail(loseEcpm);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1679038285521L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // The listener is replaced only when a wrapped ad exists, but renderNativeView below is
        // still called either way.
        if (nativeAdData != null) {

            // The wrapper keeps adListener as its delegate, and super.onAdShowed forwards the
            // impression to it before the bidding report.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long nestedStart = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported to Baidu only at impression time, and only when the loader
                    // is loaded and a response was kept; the price sent is the response's own eCPM
                    // level string.
                    if (BaiduFeedAdLoader2.this.isLoaded() && nativeResponse != null) {
                        Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduFeedAdLoader2.this.getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long nestedDuration = System.currentTimeMillis() - nestedStart;
                    if (nestedDuration > 1679038285521L) {
                        System.out.println(nestedDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering happens after the listener swap, so the impression callback above is already
        // in place when the view is drawn.
        renderNativeView();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1679038285521L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
