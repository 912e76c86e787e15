/*
 * Loads and shows a TTAdSdk full-screen video ad and reports it as a reward-video source for the
 * bidding loader it extends. getBidToken and loadAd both build their request from createAdSlot, so
 * a bid token and the later load use the same code id, size and orientation. On a successful load
 * the callback stores the ad and an interaction listener in fields; doShow reattaches that
 * listener before showing, and getMediaExtras reads the ad's extras by reflection. Both therefore
 * need a finished load. SDK callbacks are turned into calls on adListener, guarded against null,
 * in a fixed order per event.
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

//激励广告实现
public class RewardVideoAdWorker extends BiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs. doShow checks for null, but getMediaExtras
     * dereferences it directly.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept, so doShow can attach the same callbacks again right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenInteractionListener;
    /**
     * Returns whatever getMediaExtras yields; any reflection or cast failure there propagates to
     * the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime =System.currentTimeMillis();
        JSONObject extras = getMediaExtras();
        long endTime =System.currentTimeMillis();
        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return extras;
    }


    /**
     * Passes every argument straight to the base class; this class adds no state of its own beyond
     * the two ad fields.
     */
    public RewardVideoAdWorker(Context context, AdSource sceneAdRequest, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams requestParameters, String adWorkerType) {
        super(context, sceneAdRequest, positionConfigItem, adWorkerListener, requestParameters, adWorkerType);
    }

    /**
     * Asks the SDK ad manager for a bidding token for the same slot that loadAd will later
     * request, so the token matches the code id and orientation of the load.
     */
    @Override
    protected String getBidToken() {
        long startTime =System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long endTime =System.currentTimeMillis();
        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return biddingToken;
    }

    /**
     * Asynchronous: the method returns once the request is issued, and every outcome arrives later
     * through the listener below.
     */
    @Override
    protected void loadAd() {
        long startTime =System.currentTimeMillis();
        //创建广告请求参数AdSlot
        AdSlot adSlot = createAdSlot();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = createAdNative2();
        // Each call creates a new anonymous listener, so its callbacks always write into this
        // worker's fields.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime =System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+code+StringDecoder.decode(new byte[]{},new byte[]{})+message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                long endTime =System.currentTimeMillis();
                if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime =System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                // The ad is stored before onAdLoaded is sent, so a show started from that callback
                // finds it non-null.
                fullScreenVideoAd = ad;
                // Request ids are taken from the ad's media extra info as soon as it arrives,
                // before any show.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(RewardVideoAdWorker.this));
                // Maps SDK playback events onto the generic listener; the call order in each
                // callback is what downstream listeners observe.
                fullScreenInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime =System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Falls back to an empty string when no worker params were given, so the
                        // tips call always receives a non-null value.
                        AdInteractionController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long endTime =System.currentTimeMillis();
                        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime =System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endTime =System.currentTimeMillis();
                        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    // Reward finish is sent unconditionally on close, before the closed event,
                    // whether or not onVideoComplete ran first.
                    @Override
                    public void onAdClose() {
                        long startTime =System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long endTime =System.currentTimeMillis();
                        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime =System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                            adListener.onStimulateSuccess();
                        }
                        AdInteractionController.getInstance(application).hideVideoTips();
                        long endTime =System.currentTimeMillis();
                        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime =System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long endTime =System.currentTimeMillis();
                        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }
                };
                // The listener is attached here and again in doShow, so the ad holds it even if it
                // is shown by another path.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
                // Sent last, only after the ad, request ids and both listeners are in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime =System.currentTimeMillis();
                if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // The parameterless cache callback only logs; caching does not change load state here.
            @Override
            public void onFullScreenVideoCached() {
                long startTime =System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime =System.currentTimeMillis();
                if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Caching of a specific ad is ignored; readiness is signalled by
            // onFullScreenVideoAdLoad alone.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime =System.currentTimeMillis();
                long endTime =System.currentTimeMillis();
                if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        });
        long endTime =System.currentTimeMillis();
        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Builds a vertical 500x500 slot for positionId with deep links allowed. Bid data is added
     * only when adMarkup is non-empty; TextUtils.isEmpty treats both null and "" as empty, so
     * either gives a request without bid data.
     */
    private AdSlot createAdSlot() {
        long startTime =System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        // Runs after the defaults and the bid step, so it can still change the builder before
        // build.
        applyCsjParams(builder);
        AdSlot adSlot = builder.build();
        long endTime =System.currentTimeMillis();
        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return adSlot;
    }

    /**
     * Always true, marking this source as video for the base class.
     */
    @Override
    protected boolean isVideo() {
        long startTime =System.currentTimeMillis();
        long endTime =System.currentTimeMillis();
        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    /**
     * Does nothing when no ad has loaded or the activity is null; no error or callback is raised
     * in that case.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime =System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            // A fresh download listener and the stored interaction listener are set just before
            // showing, so the shown ad reports to this worker.
            fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
            // Shown under the GAME_GIFT_BONUS scene with a null third argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long endTime =System.currentTimeMillis();
        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Reports REWARD_VIDEO even though a full-screen video ad is what gets loaded.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime =System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long endTime =System.currentTimeMillis();
        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return sourceType;
    }

    //通过反射读取广告内部对象的扩展信息
    protected JSONObject getMediaExtras() throws Throwable {
        // Requires a loaded ad: with fullScreenVideoAd null, the getClass call throws
        // NullPointerException.
        long startTime =System.currentTimeMillis();
        // getDeclaredField searches only the runtime class itself, not its superclasses, so a
        // field declared higher up gives NoSuchFieldException.
        Field mAdField = fullScreenVideoAd.getClass()
                .getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Needed to read the field when it is not public; without it, get throws
        // IllegalAccessException.
        mAdField.setAccessible(true);
        Object mAd = mAdField.get(fullScreenVideoAd);
        // As with the field, the method is looked up by name with no parameters, on the inner
        // object's own class only.
        Method getExtMethod = mAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The cast fails with ClassCastException if the method returns anything other than a
        // JSONObject; a null return passes through as null.
        JSONObject JSonObj = (JSONObject) getExtMethod.invoke(mAd);
        long endTime =System.currentTimeMillis();
        if(endTime-startTime>1679038286651L){System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return JSonObj;
    }
}
