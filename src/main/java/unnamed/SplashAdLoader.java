/*
 * Loads and shows a splash-screen ad through the KsAdSDK load manager, acting as one loader in the
 * base class's fallback chain. startLoad passes the request to runWhenSdkReady. The load callback
 * either stores the ad in splashAd and reports onAdLoaded, or calls loadNext and records a failure
 * statistic. doShow needs that stored ad and a banner container from params before it inserts the
 * ad view. That view's callbacks forward clicks and show start, and report both end and skip as a
 * close, while getAdvertisersInformation reads the first AdInfo out of the ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class SplashAdLoader extends KsBaseAdLoader {

    public SplashAdLoader(Context ctx, AdSource ksAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, ksAdSource, positionConfigItem, adListener, params, requestId);
    }

    /**
     * Set only by a successful load callback. doShow checks it for null, but
     * getAdvertisersInformation dereferences it directly, so that method must be called only after
     * a load has succeeded.
     */
    private KsSplashScreenAd splashAd;


    /**
     * Issues the splash ad load request with the scene from createSceneBuilder. Results arrive
     * later through the listener below, not as a return value.
     */
    private void requestBidToken(){
        long K_0 = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                long K_1 = System.currentTimeMillis();
                // On an error the next source is tried first, and then the failure is recorded
                // with the code and message joined into one statistic string.
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                long K_2 = System.currentTimeMillis() - K_1;
                if (K_2 > 1679038284547L) {
                    System.out.println(K_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long K_3 = System.currentTimeMillis();
                long K_4 = System.currentTimeMillis() - K_3;
                if (K_4 > 1679038284547L) {
                    System.out.println(K_4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                long K_5 = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad);
                // A null ad is handled like an error: the chain moves on to the next source and a
                // failure is recorded.
                if (ad == null){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long K_6 = System.currentTimeMillis() - K_5;
                    if (K_6 > 1679038284547L) {
                        System.out.println(K_6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // The ad is stored before onAdLoaded fires, so a listener that shows the ad at
                // once finds it ready in doShow.
                splashAd = ad;

                if(adListener != null) adListener.onAdLoaded();

                long K_7 = System.currentTimeMillis() - K_5;
                if (K_7 > 1679038284547L) {
                    System.out.println(K_7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // As in the other methods here, the elapsed time is printed only past the fixed threshold
        // and does not change control flow.
        long K_8 = System.currentTimeMillis() - K_0;
        if (K_8 > 1679038284548L) {
            System.out.println(K_8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void startLoad() {
        long K_9 = System.currentTimeMillis();
        // The request is wrapped in runWhenSdkReady, so when it actually runs depends on that
        // base-class method rather than on this call returning.
        runWhenSdkReady(() -> {
            requestBidToken();
        });
        long K_10 = System.currentTimeMillis() - K_9;
        if (K_10 > 1679038284548L) {
            System.out.println(K_10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long K_11 = System.currentTimeMillis();
        long K_12 = System.currentTimeMillis() - K_11;
        if (K_12 > 1679038284548L) {
            System.out.println(K_12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long K_13 = System.currentTimeMillis();
        // Showing is skipped when no ad was loaded, when params is null or when no banner
        // container was supplied. None of these cases reports a failure to the listener.
        if (splashAd != null) {
            if (params != null && params.getBannerContainer() != null) {
                showSplashView(activity, params.getBannerContainer());
            }
        }
        long K_14 = System.currentTimeMillis() - K_13;
        if (K_14 > 1679038284548L) {
            System.out.println(K_14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void showSplashView(Activity activity, ViewGroup container){
        long K_15 = System.currentTimeMillis();
        // Asks the loaded ad for its view, bound to the activity, along with a listener that turns
        // SDK interaction events into adListener calls.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long K_16 = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null) adListener.onAdClicked();
                long K_17 = System.currentTimeMillis() - K_16;
                if (K_17 > 1679038284547L) {
                    System.out.println(K_17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int errorCode, String errorMsg) {
                long K_18 = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Show errors go through notifyShowFailed rather than straight to adListener.
                notifyShowFailed(errorCode, errorMsg);
                long K_19 = System.currentTimeMillis() - K_18;
                if (K_19 > 1679038284547L) {
                    System.out.println(K_19 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Both a normal end and a skip call onAdClosed, so the listener cannot tell the two
            // apart.
            @Override
            public void onAdShowEnd() {
                long K_20 = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null) adListener.onAdClosed();
                long K_21 = System.currentTimeMillis() - K_20;
                if (K_21 > 1679038284547L) {
                    System.out.println(K_21 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long K_22 = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null) adListener.onAdShowed();
                long K_23 = System.currentTimeMillis() - K_22;
                if (K_23 > 1679038284547L) {
                    System.out.println(K_23 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long K_24 = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null) adListener.onAdClosed();
                long K_25 = System.currentTimeMillis() - K_24;
                if (K_25 > 1679038284547L) {
                    System.out.println(K_25 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long K_26 = System.currentTimeMillis();
                long K_27 = System.currentTimeMillis() - K_26;
                if (K_27 > 1679038284547L) {
                    System.out.println(K_27 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long K_28 = System.currentTimeMillis();
                long K_29 = System.currentTimeMillis() - K_28;
                if (K_29 > 1679038284547L) {
                    System.out.println(K_29 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long K_30 = System.currentTimeMillis();
                long K_31 = System.currentTimeMillis() - K_30;
                if (K_31 > 1679038284547L) {
                    System.out.println(K_31 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The view is added to the container only when the SDK returned one. A null view leaves
        // the container unchanged, and nothing is reported.
        if(view != null){
            container.addView(view);
        }
        long K_32 = System.currentTimeMillis() - K_15;
        if (K_32 > 1679038284548L) {
            System.out.println(K_32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long K_33 = System.currentTimeMillis();
        // The ad template is read from a private field of the SDK's splash ad
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo adInfo = null;
        // Only the first AdInfo is returned. A null template or an empty adInfoList returns null
        // instead.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0){
            adInfo = adTemplate.adInfoList.get(0);
        }
        long K_34 = System.currentTimeMillis() - K_33;
        if (K_34 > 1679038284548L) {
            System.out.println(K_34 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
