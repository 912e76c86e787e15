/*
 * Loads a single vertical-feed draw ad through KsAdSDK and adapts it to the host ad framework.
 * loadAd waits until the SDK is ready, then sends the request. On success, the callback stores the
 * first ad and an interaction listener in fields and reports onAdLoaded. On failure, it moves on
 * to the next source and records the reason. doShow must follow a successful load and adds the
 * ad's view to the banner container from params. getAdvertisersInformation reads the ad's internal
 * template by reflection to return its first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手DRAW广告适配类
 */

public class KuaishouDrawAd extends KsBaseAdLoader {
    /**
     * Created in the load callback and set again in doShow. Only clicks and impressions are
     * forwarded to adListener; the video events are only logged.
     */
    private KsDrawAd.AdInteractionListener interactionListener;
    /**
     * Stays null until a load succeeds; doShow and getAdvertisersInformation both depend on it.
     */
    private KsDrawAd drawAd;

    public KuaishouDrawAd(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, sourceBean, positionItem, adListener, adWorkerParams, adLogTag);
    }

    /**
     * Despite its name, this sends a draw-ad load request using the scene built by the base class,
     * and the result arrives asynchronously in the listener below.
     */
    private void requestBidToken() {
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {

            @Override
            public void onError(int i, String s) {
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The next source is tried before the failure is recorded with the error code and
                // message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first element
                // all count as a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);

                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayError() {
                            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClicked() {
                            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    };
                    // The listener must be attached before onAdLoaded, so that a show that follows
                    // at once already reports clicks and impressions.
                    drawAd.setAdInteractionListener(interactionListener);

                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    // An empty result is treated like an error: fall through to the next source
                    // and record the failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // Defers the request until the SDK has finished initialising.
        runWhenSdkReady(this::requestBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // If the view already has a parent, a repeated show does nothing. When the ad or activity
        // is missing, nothing is reported either.
        if(drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if(params != null && params.getBannerContainer() != null) {
                // The listener is set again before the view is added, so show and click events
                // reach this adapter.
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            } else {
                // Only a missing params or container is reported as a show failure, with code -1.
                notifyShowFailed(-1, "ad not ready");
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's private ad template via reflection
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate ad = (AdTemplate) field.get(drawAd);

        AdInfo adInfo = null;

        if (ad !=  null) {
            // Returns null when the template is null or its list is empty; otherwise only the
            // first AdInfo is returned.
            if(ad.adInfoList.size() > 0){
                adInfo =  ad.adInfoList.get(0);
            }

        }
        return adInfo;
    }
}
