/*
 * Loads and shows a full-screen video ad from the TTAdSdk within a bidding loader. loadAd builds a
 * slot with buildAdSlot8 and starts an asynchronous request. On success, the callback stores the
 * ad, records request ids, attaches a download listener and an interaction listener, and then
 * reports onAdLoaded; on error it moves to the next source and records the failure. doShow needs a
 * successful load first, because it shows only the stored ad. getBidToken builds the same kind of
 * slot to get a bidding token, and getAdvertisersInformation reads a JSON object out of the loaded
 * ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdInteractionController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Keeps the loaded ad and its interaction listener between the load callback and the later show
 * call, and turns SDK events into calls on adListener.
 */
public class TtFullScreenVideoWorker extends BiddingAdLoader {

    /**
     * Set only in the load callback, so it stays null until a load succeeds; doShow and
     * getExtraJson both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept, so doShow can re-attach the same listener before
     * showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Delegates to getExtraJson, so it throws if no ad has been loaded yet or the reflected member
     * is absent; any Throwable passes straight to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        JSONObject rt = getExtraJson();
        long b = System.currentTimeMillis();
        long timeDiff = b - a;
        if(timeDiff > 1679038286649L){
            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return rt;
    }

    public TtFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params,String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, params,sceneAdId);
    }

    /**
     * Asks the SDK for a bidding token for a slot built exactly as a real load would build it, so
     * the token and a later load describe the same request.
     */
    @Override
    protected String getBidToken() {
        long a = System.currentTimeMillis();
        String rt = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 8);
        long b = System.currentTimeMillis();
        long timeDiff = b - a;
        if(timeDiff > 1679038286649L){
            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return rt;
    }

    /**
     * Starts the load and returns at once; results arrive only through the listener below,
     * possibly after this method has finished.
     */
    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot8();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long a = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Moves on to the next source first, then records the failure as the error code
                // joined to its message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long b = System.currentTimeMillis();
                long timeDiff = b - a;
                if(timeDiff > 1679038286649L){
                    System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long a = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored before anything else, because setRequestIds, the download listener and
                // doShow all work from this field.
                fullScreenVideoAd = ad;
                // Request ids are taken from the ad's media extra info.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                // The download listener wraps this worker, so install and download progress is
                // reported against this ad source.
                fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(TtFullScreenVideoWorker.this));

                // Every callback forwards to adListener only when it is non-null, so a worker
                // without a listener still loads and shows without failing.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long a = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows video tips through the shared controller; when params is null, an
                        // empty tip string is passed instead.
                        AdInteractionController.getInstance(application)
                                .showVideoTips(params != null ? params.getVideoTips() : "");
                        long b = System.currentTimeMillis();
                        long timeDiff = b - a;
                        if(timeDiff > 1679038286649L){
                            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long a = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long b = System.currentTimeMillis();
                        long timeDiff = b - a;
                        if(timeDiff > 1679038286649L){
                            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long a = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Closing reports onRewardFinish before onAdClosed; no other callback
                            // in this listener reports onRewardFinish, so a close is what ends the
                            // reward flow.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long b = System.currentTimeMillis();
                        long timeDiff = b - a;
                        if(timeDiff > 1679038286649L){
                            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long a = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tips shown in onAdShow once the video completes; a skip or a
                        // close does not hide them here.
                        AdInteractionController.getInstance(application).hideVideoTips();

                        long b = System.currentTimeMillis();
                        long timeDiff = b - a;
                        if(timeDiff > 1679038286649L){
                            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long a = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long b = System.currentTimeMillis();
                        long timeDiff = b - a;
                        if(timeDiff > 1679038286649L){
                            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                };
                // Attached here as well as in doShow, so events are already routed if the SDK
                // fires them before doShow runs.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded fires only after both listeners are attached, so a caller that shows
                // the ad immediately still receives every event.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long b = System.currentTimeMillis();
                long timeDiff = b - a;
                if(timeDiff > 1679038286649L){
                    System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long a = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long b = System.currentTimeMillis();
                long timeDiff = b - a;
                if(timeDiff > 1679038286649L){
                    System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                 long a = System.currentTimeMillis();
                 long b = System.currentTimeMillis();
                 long timeDiff = b - a;
                 if(timeDiff > 1679038286649L){
                   System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
                 }
            }
        });
        long b = System.currentTimeMillis();
        long timeDiff = b - a;
        if(timeDiff > 1679038286649L){
          System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Builds the slot from positionId with a 500 by 500 express size, deep links enabled and
     * vertical orientation.
     */
    private AdSlot buildAdSlot8() {
        long a = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setExpressViewAcceptedSize(500.0F, 500.0F).setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL);
        // A non-empty adMarkup is attached as the bid, so the load fetches the ad that won the
        // bid; a null or empty markup gives a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs last before build, so it can add to or override any setting made above.
        applyCsjParams(builder);
        AdSlot rt = builder.build();
        long b = System.currentTimeMillis();
        long timeDiff = b - a;
        if(timeDiff > 1679038286649L){
            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return rt;
    }

    /**
     * Always true, which marks this source as a video ad for the base loader.
     */
    @Override
    protected boolean isVideo() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        long timeDiff = b - a;
        if(timeDiff > 1679038286649L){
            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return true;
    }

    /**
     * Does nothing when no ad is loaded or activity is null: there is no callback and no error, so
     * a caller waiting for events gets none.
     */
    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            // A fresh download listener and the stored interaction listener are set again before
            // each show, so the current listeners are the ones in place when the ad appears.
            fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(TtFullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad with the GAME_GIFT_BONUS scene and no custom scene text.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long b = System.currentTimeMillis();
        long timeDiff = b - a;
        if(timeDiff > 1679038286649L){
            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Reports this loader as a full-screen video source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long a = System.currentTimeMillis();
        AdSourceType rt = AdSourceType.FULL_VIDEO;
        long b = System.currentTimeMillis();
        long timeDiff = b - a;
        if(timeDiff > 1679038286649L){
            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return rt;
    }

    // Reads the ad's internal JSON through reflection on the SDK's private members
    protected JSONObject getExtraJson() throws Throwable {
        long a = System.currentTimeMillis();
        // getDeclaredField searches only the ad's own runtime class, not its superclasses; it
        // throws NullPointerException when no ad is loaded and NoSuchFieldException when the name
        // does not match.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this, field.get would throw IllegalAccessException on a non-public field.
        field.setAccessible(true);
        Object obj = field.get(fullScreenVideoAd);
        // Looks up a zero-argument method declared on the field value's own class; a null field
        // value throws NullPointerException here.
        Method m = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object result = m.invoke(obj);
        // The cast throws ClassCastException if the invoked method returns anything other than a
        // JSONObject; a null result passes through as null.
        JSONObject rt = (JSONObject) result;
        long b = System.currentTimeMillis();
        long timeDiff = b - a;
        if(timeDiff > 1679038286649L){
            System.out.println((timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return rt;
    }

}
