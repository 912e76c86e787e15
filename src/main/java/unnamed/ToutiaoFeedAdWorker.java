/*
 * Loads one feed ad through the ad SDK's native loader, wraps it for the shared native rendering
 * path, and supplies the bidding base class with a bid token and the ad's raw data. buildAdSlot2
 * builds the request used by both getBidToken and loadAd, so the token and the load describe the
 * same slot. A successful load stores the first ad in feedAd, which getRawAdJson and destroy later
 * read. getRawAdJson therefore needs a finished successful load. An error or an empty result
 * records a fail stat and hands over through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoFeedAdWorker extends BiddingAdLoader {
    /**
     * First ad from the latest successful load; null before any load and after destroy.
     */
    private TTFeedAd feedAd;

    /**
     * Returns the JSON from getRawAdJson unchanged; any reflection failure there propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long trackStartTimeMs = System.currentTimeMillis();
        JSONObject json = getRawAdJson();
        long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
        if (trackCostTimeMs > 1679038286652L) {
            System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public ToutiaoFeedAdWorker(Context ctx, AdSource sourcePlatform, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, sourcePlatform, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        // Set in the constructor so every slot built by buildAdSlot2 for this worker calls
        // supportRenderControl.
        renderControl = true;
    }

    /**
     * Builds a new slot on each call, asking for one ad with a 640x320 image size and vertical
     * orientation; user id and media extra come from the reward callback helpers.
     */
    private AdSlot buildAdSlot2() {
        long trackStartTimeMs = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);
        // Base-class parameters are applied before the render-control and bid options are added.
        applyCsjParams(builder);
        if (renderControl) {
            builder.supportRenderControl();
        }
        // When adMarkup holds text, the slot carries it through withBid; with null or empty markup
        // the slot is built without a bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        AdSlot adSlot = builder.build();
        long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
        if (trackCostTimeMs > 1679038286652L) {
            System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        long trackStartTimeMs = System.currentTimeMillis();
        // The token is fetched synchronously from a newly built slot, so it reflects the current
        // adMarkup and renderControl values.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
        long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
        if (trackCostTimeMs > 1679038286652L) {
            System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long trackStartTimeMs = System.currentTimeMillis();
        // The load is asynchronous: this method returns at once, and the result arrives later in
        // one of the listener callbacks below.
        createAdNative2().loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long trackStartTimeMs = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // An SDK error passes control to the next source, then records the code and
                // message as the failure reason.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
                if (trackCostTimeMs > 1679038286652L) {
                    System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> feedAds) {
                long trackStartTimeMs = System.currentTimeMillis();
                Logger2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if (feedAds != null && !feedAds.isEmpty()) {
                    // Only the first ad is kept; the slot asks for one ad in any case. The wrapper
                    // gets this worker and the listener so it can report back.
                    feedAd = feedAds.get(0);
                    nativeAdData = new TTNativeAdWrapper(feedAd, adListener, ToutiaoFeedAdWorker.this);
                    // Request ids are read from the kept ad's media extra info before listeners
                    // are told the ad has loaded.
                    setRequestIds(feedAds.get(0).getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
                    if (trackCostTimeMs > 1679038286652L) {
                        System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // A null or empty list counts as a failed load, like onError.
                loadFailStat("empty ad list");
                loadNext();
                long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
                if (trackCostTimeMs > 1679038286652L) {
                    System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
        if (trackCostTimeMs > 1679038286652L) {
            System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long trackStartTimeMs = System.currentTimeMillis();
        // The activity is not used; rendering goes through renderNativeView, which relies on
        // nativeAdData set during the load.
        renderNativeView();
        long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
        if (trackCostTimeMs > 1679038286652L) {
            System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the raw ad JSON out of the SDK's internal ad data object via reflection.
    protected JSONObject getRawAdJson() throws Throwable{
        long trackStartTimeMs = System.currentTimeMillis();
        // The field is looked up two levels above feedAd's runtime class, so it throws a
        // NullPointerException when nothing has loaded and a NoSuchFieldException when that class
        // chain does not declare the field.
        Field field = feedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object rwAdData = field.get(feedAd);
        // A no-argument method declared on the field value's own class is invoked, and its result
        // is cast to JSONObject; a different return type throws a ClassCastException.
        Method method = rwAdData.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject rawAdJson = (JSONObject) method.invoke(rwAdData);
        long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
        if (trackCostTimeMs > 1679038286652L) {
            System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawAdJson;
    }

    @Override
    public void destroy() {
        long trackStartTimeMs = System.currentTimeMillis();
        // Base cleanup runs first, then the SDK ad is released. Nulling it makes a second destroy
        // skip the release, and getRawAdJson then fails.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long trackCostTimeMs = System.currentTimeMillis() - trackStartTimeMs;
        if (trackCostTimeMs > 1679038286652L) {
            System.out.println(trackCostTimeMs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
