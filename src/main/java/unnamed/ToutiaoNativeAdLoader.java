/*
 * Loads one native ad through the TTAdNative API as a bidding-capable loader, supplying a bid
 * token on request and rendering the loaded ad on show. loadAd builds the request slot, including
 * any bid markup held in adMarkup, and its asynchronous listener either starts the next source and
 * records a failure stat, or stores the first returned ad, records its request ids, wraps it into
 * nativeAdData and notifies adListener. The stored nativeAd is shared state:
 * getAdvertisersInformation reads internal JSON from it by reflection and destroy releases it, so
 * the reflective read needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAdLoader extends BiddingAdLoader {
    /**
     * First ad from the latest successful load; null until then, read reflectively by
     * getMediaExtraJson and destroyed in destroy.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Any reflection failure inside getMediaExtraJson propagates to the caller, since this
        // method declares Throwable.
        JSONObject object = getMediaExtraJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public ToutiaoNativeAdLoader(Context ctx, AdSource adsItem, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sid) {
        super(ctx, adsItem, positionConfig, adListener, params, sid);
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is computed from the same slot that loadAd builds, so code id, image size, ad
        // count and CSJ params match the later load.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), false, 1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot slot = buildAdSlot7();
        TTAdNative mTTAdNative = createAdNative2();
        // Loading is asynchronous: loadAd returns right after registering this listener, and
        // results arrive in the callbacks below.
        mTTAdNative.loadNativeAd(slot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // The next source is started before the failure is recorded; the stat text joins
                // the error code and the message.
                loadNext();
                loadFailStat(i + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + s);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679038286648L) {
                    System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty result is handled like onError: move to the next source and
                // record a failure.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1679038286648L) {
                        System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, matching the ad count of one requested in the slot.
                nativeAd = list.get(0);
                setRequestIds(nativeAd.getMediaExtraInfo());
                // The wrapper receives the listener and this loader, and is stored in
                // nativeAdData.
                nativeAdData = new TTNativeAdWrapper(nativeAd, adListener, ToutiaoNativeAdLoader.this);
                AdLogger.info(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                // With no listener the load still completes; only the notification is skipped.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679038286648L) {
                    System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot7() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fixed request settings: this position id, deep links allowed, images accepted at 600 by
        // 257, native ad type 1, and a single ad.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // When adMarkup holds markup, the slot is tied to it with withBid; otherwise a plain
        // request is made.
        if (!TextUtils.isEmpty(adMarkup)) {

            builder.withBid(adMarkup);
        }
        // applyCsjParams gets the builder after the fixed settings and before build, so whatever
        // it sets ends up in the slot.
        applyCsjParams(builder);
        AdSlot slot = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected void doShow(Activity act) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing delegates entirely to renderNativeView; the activity argument is not used here.
        renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getMediaExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is looked up on the superclass of the ad's runtime class, so this depends on
        // that class layout; a null nativeAd or a missing field throws.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object object = field.get(nativeAd);
        // A no-argument method is called on that field's value and its result is cast to
        // JSONObject, which throws if the type differs.
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) method.invoke(object);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Guards destroy called before any ad loaded; nativeAd is not reset to null afterwards.
        if (nativeAd != null) {

            nativeAd.destroy();
        }
        // The ad is destroyed before the parent's teardown runs.
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038286648L) {
            System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
