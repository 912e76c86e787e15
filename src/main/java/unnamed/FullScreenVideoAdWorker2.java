/*
 * Requests, holds and shows one full-screen video ad through the ad SDK as a bidding source,
 * building on BiddingAdLoader. loadAd builds a slot, asks the SDK to load, and on success keeps
 * the ad and one interaction listener in fields; every ad event is then forwarded to adListener
 * when it is set. doShow and reflectMediaExtraInfo read the stored ad, so they only do their work
 * after onFullScreenVideoAdLoad has run. getBidToken and getAdvertisersInformation feed the
 * bidding flow of the base class: a token before loading, and the ad's extra JSON data after it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdInteractionController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频Adworker
 */

public class FullScreenVideoAdWorker2 extends BiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad; stays null until a load succeeds, which doShow checks
     * and reflectMediaExtraInfo does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached both at load time and again right before each
     * show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the JSON read by reflectMediaExtraInfo and lets any of its reflection errors
     * propagate to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimeMillis = System.currentTimeMillis();
        Object rtn = reflectMediaExtraInfo();
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1679038286653L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return rtn;
    }

    /**
     * Passes every argument unchanged to BiddingAdLoader; no request starts until loadAd is
     * called.
     */
    public FullScreenVideoAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, requestListener, params, sceneAdId);
    }

    /**
     * Asks the SDK manager for a bidding token for a slot from buildAdSlot, the same builder
     * loadAd uses, so the token and the later request describe one slot.
     */
    @Override
    protected String getBidToken() {
        long startTimeMillis = System.currentTimeMillis();
        String rtn = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1679038286653L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return rtn;
    }

    /**
     * Starts an asynchronous request and returns at once; the result arrives later through one of
     * the callbacks below.
     */
    @Override
    protected void loadAd() {
        long startTimeMillis = System.currentTimeMillis();

        // A fresh native loader is created on each call, so repeated loads do not share a request
        // object.
        TTAdNative mTTAdNative = createAdNative2();
        AdSlot adSlot = buildAdSlot();

        //请求广告，调用loadFullScreenVideoAd接口并实现回调
        mTTAdNative.loadFullScreenVideoAd(adSlot,new TTAdNative.FullScreenVideoAdListener() {
            // Fires when the SDK cannot supply an ad; code and message come from the SDK
            // unchanged.
            @Override
            public void onError(int code, String message) {
                long startTimeMillis = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // Hands control to the next candidate before the failure is recorded, so the
                // fallback request starts even if the stat call is slow.
                loadNext();
                // The failure stat carries the code and message joined into one string.
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1679038286653L) {
                    System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            //获取到广告素材后,调用该回调方法
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTimeMillis = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // Overwrites any earlier ad, so after two loads only the latest one can be shown.
                fullScreenVideoAd = ad;
                // Request ids come from the ad's own extra info, so they are set before any show
                // or bidding report uses them.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download and install events of this ad are reported through this worker.
                fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(FullScreenVideoAdWorker2.this));
                // Each event method checks adListener for null separately, so a worker without a
                // listener still shows ads without failing.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // On display, the listener hears onAdShowed and the video tips text from
                        // params is shown; with null params an empty tip is passed.
                        long startTimeMillis = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        //显示视频提示
                        AdInteractionController.getInstance(application).showVideoTips(params!=null?params.getVideoTips():"");
                        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (useTimeMillis > 1679038286652L) {
                            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    // A click on the video bar is reported to the listener as a plain ad click.
                    @Override
                    public void onAdVideoBarClick() {
                        long startTimeMillis = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (useTimeMillis > 1679038286652L) {
                            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    // Closing is reported as onRewardFinish followed by onAdClosed, in that order,
                    // to the same listener.
                    @Override
                    public void onAdClose() {
                        long startTimeMillis = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (useTimeMillis > 1679038286652L) {
                            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    // When playback ends, the tips shown in onAdShow are hidden; a skip or a close
                    // reaches neither this method nor this hide call.
                    @Override
                    public void onVideoComplete() {
                        long startTimeMillis = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        AdInteractionController.getInstance(application).hideVideoTips();
                        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (useTimeMillis > 1679038286652L) {
                            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    // Skipping is forwarded as its own event and does not trigger onVideoFinish.
                    @Override
                    public void onSkippedVideo() {
                        long startTimeMillis = System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (useTimeMillis > 1679038286652L) {
                            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded is sent only after the ad, its request ids and both listeners are in
                // place, so a listener may call show right away.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1679038286653L) {
                    System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            //视频素材缓存成功
            @Override
            public void onFullScreenVideoCached() {
                // Logs that the video material has been cached; it changes no state and sends no
                // event to adListener.
                long startTimeMillis = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1679038286653L) {
                    System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // The cached callback that also passes the ad does no work, so caching never changes
            // the loaded state.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTimeMillis = System.currentTimeMillis();
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1679038286653L) {
                    System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1679038286653L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Always true: this worker serves video ads only.
     */
    @Override
    protected boolean isVideo() {
        long startTimeMillis = System.currentTimeMillis();
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1679038286653L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * If no ad has loaded or the activity is null, the call returns without showing anything or
     * firing any event.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTimeMillis = System.currentTimeMillis();
        if(fullScreenVideoAd!=null&&activity!=null){
            // Re-attaching the listener before showing makes this show report to the callbacks
            // built in loadAd.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1679038286653L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reads extra data kept inside the SDK ad object by reflection; it needs a loaded ad,
     * otherwise getClass fails with a NullPointerException.
     */
    protected JSONObject reflectMediaExtraInfo() throws Throwable {
        long startTimeMillis = System.currentTimeMillis();
        Class<?> tmp = fullScreenVideoAd.getClass();
        // getDeclaredField searches only the ad's runtime class, not its superclasses, and throws
        // NoSuchFieldException when no field has that name.
        Field field = tmp.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);

        // The field value is an inner SDK object; its own runtime class is then searched for the
        // method.
        Object tmp2 = field.get(fullScreenVideoAd);
        // No parameter types are given, so only a method without arguments matches.
        Method method = tmp2.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The result is cast directly; a return value that is not a JSONObject throws
        // ClassCastException, and null passes through as null.
        JSONObject jo = (JSONObject) method.invoke(tmp2);
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1679038286653L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return jo;
    }
}
