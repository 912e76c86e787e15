/*
 * Loads and shows a splash ad through the SDK's SplashAd and reports its lifecycle to the shared
 * ad listener. loadAfterInit builds request parameters from the screen size in dp, creates the
 * SplashAd with an interaction listener and starts the load. A cache success records the eCPM
 * price and signals onAdLoaded, while a load failure records the error and moves on with loadNext.
 * doShow later renders into the banner container from params, so loading must have created
 * splashAd first. Bidding results flow back to the SDK: a present reports a win at the ad's own
 * eCPM level, biddingECPMLoss reports a loss, and destroy releases the base loader and the
 * SplashAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Splash-ad loader built on BaseAdLoader, which supplies context, positionId, params, adListener
 * and the stat and bidding helpers used here.
 */
public class SplashAdWorker extends BaseAdLoader {
    /**
     * Created in loadAfterInit and read by the callbacks, doShow, biddingECPMLoss and destroy; it
     * stays null until a load has started.
     */
    private SplashAd splashAd;

    @Override
    public boolean isSupportCalculateECPM() {
        // Times the base call; the print runs only when the elapsed milliseconds exceed the fixed
        // threshold, and the base result is returned unchanged either way.
        long startTime = System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285515l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }

    /**
     * Passes every argument straight to the base loader; no SDK object is created until
     * loadAfterInit runs.
     */
    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String adspotId) {
        super(context, adSource, position, adListener, adWorkerParams, adspotId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // 开屏广告请求参数：按屏幕尺寸设置宽高，并附加额外字段
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Both values come from the current configuration in dp, so the requested ad size follows
        // the screen at load time, including its orientation then.
        int height = context.getResources().getConfiguration().screenHeightDp;
        int width = context.getResources().getConfiguration().screenWidthDp;
        builder.setHeight(height).setWidth(width)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The SplashAd gets the application context and the base loader's positionId; the
        // anonymous listener below drives the rest of the load and show flow.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(),
                new SplashInteractionListener() {
                    @Override
                    public void onADLoaded() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1679038285515l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        long startTime = System.currentTimeMillis();
                        // On failure the message is logged, counted by loadFailStat, and loadNext
                        // hands the slot to the next ad source, so adListener gets no load
                        // callback here.
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadFailStat(message);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1679038285515l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdCacheSuccess() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The eCPM level is parsed to a double and stored as this source's price
                        // only when isLoaded() holds; adListener.onAdLoaded is called in both
                        // cases.
                        if (isLoaded()) {
                            double ecpm = parseEcpm(splashAd.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1679038285515l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdCacheFailed() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1679038285515l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLpClosed() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1679038285515l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdPresent() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (splashAd != null) {
                            // splashAd is checked because the callback can only use the field,
                            // which destroy may have left in place or a reload may have replaced.
                            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                            splashAd.biddingSuccess(splashAd.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1679038285515l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1679038285515l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1679038285515l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        // Starts the request; the results arrive later on the listener above, not as a return
        // value.
        splashAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285515l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long startTime = System.currentTimeMillis();
        // The base loss handling runs first, then the SDK is told it lost, with the price text
        // from getEcpmText.
        super.biddingECPMLoss(winLoader);
        // Skipped when no load has created the ad, so a loss reported before loadAfterInit does
        // nothing past the base call.
        if (splashAd != null) {
            String ecpmText = getEcpmText();
            AdLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmText);
            splashAd.biddingFail(ecpmText);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285515l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without params or a banner container there is nowhere to render, so the message is
        // logged and shown as a debug toast and no show is attempted.
        if (params == null || params.getBannerContainer() == null) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLogger.error(AD_LOG_TAG, text);
            debugToast(text);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1679038285515l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                return;
            }
        } else {
            // Assumes loadAfterInit has already assigned splashAd; the ad is drawn into the
            // caller-supplied container, not the passed activity.
            splashAd.show(params.getBannerContainer());
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1679038285515l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs before the SDK object is destroyed; the field is not cleared, so later
        // null checks still see the old instance.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1679038285515l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
