/*
 * Loads a single Kuaishou feed ad, keeps it and shows its view inside the banner container that
 * comes with the worker params. loadAd builds the scene, waits until the SDK is ready, then
 * requestFeedAd sends the request. On success the first ad is stored with an interaction listener
 * that forwards click, show and dislike to the shared IAdListener. On error or an empty result,
 * loadNext and loadFailStat pass the request on. doShow and getAdvertisersInformation both read
 * the stored ad, so a load must succeed before either is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 信息流广告
 */
public class KsFeedAdWorker extends KsBaseAdLoader {
    /**
     * Null until onFeedAdLoad gets a usable result; it then holds the first returned ad, which
     * doShow and getAdvertisersInformation read.
     */
    private com.kwad.sdk.api.KsFeedAd feedAd;
    /**
     * Built together with feedAd and attached again in doShow, so the same forwarding callbacks
     * stay on the ad that is displayed.
     */
    private com.kwad.sdk.api.KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context ctx, AdSource adp, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String tag) {
        super(ctx, adp, adPosItem, adListener, params, tag);
    }

    @Override
    protected void loadAd() {
        long startMillis = System.currentTimeMillis();
        KsScene.Builder builder = createSceneBuilder();
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int viewWidth = params.getBannerContainer().getWidth();
            // An Android view reports width 0 until it has been laid out, so a container that has
            // not been measured yet adds no width.
            if (viewWidth != 0) {
                builder.width(viewWidth);
            }
        }
        // The builder is captured here and only built inside requestFeedAd, so the request runs
        // once runWhenSdkReady lets it go.
        runWhenSdkReady(() -> requestFeedAd(builder));
        long nowMillis = System.currentTimeMillis();
        if (nowMillis-startMillis > 1679038284545L) {
            System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void requestFeedAd(KsScene.Builder builder) {
        long startMillis = System.currentTimeMillis();
        // The SDK reports back through exactly one of the two callbacks below; each one either
        // advances the load chain or tells the listener the ad loaded.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long startMillis = System.currentTimeMillis();
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The next source is tried before the failure is recorded. The recorded reason
                // joins the numeric error code and the SDK message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long nowMillis = System.currentTimeMillis();
                if (nowMillis-startMillis > 1679038284544L) {
                    System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<com.kwad.sdk.api.KsFeedAd> list) {
                long startMillis = System.currentTimeMillis();
                Logger2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 is used. A null list, an empty list or a null first entry all go to
                // the failure branch, for example an empty list leads to loadNext with no error
                // code.
                if (list != null && list.size()>0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    // Video sound starts muted on every loaded ad.
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new com.kwad.sdk.api.KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startMillis = System.currentTimeMillis();
                            Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Each forwarding callback checks adListener for null, so a worker
                            // without a listener still loads and shows.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long nowMillis = System.currentTimeMillis();
                            if (nowMillis-startMillis > 1679038284544L) {
                                System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startMillis = System.currentTimeMillis();
                            Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long nowMillis = System.currentTimeMillis();
                            if (nowMillis-startMillis > 1679038284544L) {
                                System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long startMillis = System.currentTimeMillis();
                            Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long nowMillis = System.currentTimeMillis();
                            if (nowMillis-startMillis > 1679038284544L) {
                                System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long startMillis = System.currentTimeMillis();
                            long nowMillis = System.currentTimeMillis();
                            if (nowMillis-startMillis > 1679038284544L) {
                                System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long startMillis = System.currentTimeMillis();
                            long nowMillis = System.currentTimeMillis();
                            if (nowMillis-startMillis > 1679038284544L) {
                                System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so callbacks work even if
                    // the ad is shown right after the loaded notice.
                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long nowMillis= System.currentTimeMillis();
                if (nowMillis-startMillis >1679038284544L) {
                    System.out.println(nowMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }
        });
        long nowMillis = System.currentTimeMillis();
        if (nowMillis-startMillis > 1679038284545L) {
            System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startMillis = System.currentTimeMillis();
        long nowMillis = System.currentTimeMillis();
        if (nowMillis-startMillis > 1679038284545L) {
            System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startMillis = System.currentTimeMillis();
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                // The listener is set again just before the view is attached to the container.
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            } else {
                notifyShowFailed(-1, "ad not ready");
            }
        }
        long nowMillis = System.currentTimeMillis();
        if (nowMillis-startMillis > 1679038284545L) {
            System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startMillis = System.currentTimeMillis();
        Field adInfoField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        AdInfo adInfo =  (AdInfo)adInfoField.get(feedAd);
        long nowMillis = System.currentTimeMillis();
        if (nowMillis-startMillis > 1679038284545L) {
            System.out.println(nowMillis-startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
