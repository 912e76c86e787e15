/*
 * Requests a native ad from the TTAdSdk for a bidding slot and feeds it into the BiddingAdLoader
 * pipeline. buildAdSlot9 builds the slot used both for the bidding token in getBidToken and for
 * the request in loadAd. On success, the first ad is kept in nativeAd, its request ids are
 * recorded, and it is wrapped as nativeAdData before the listener hears onAdLoaded. An error or an
 * empty result calls loadNext and records a failure stat. getAdvertisersInformation reads nativeAd
 * by reflection without a null check, so it needs a successful load first; destroy checks for
 * null.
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
import java.util.List;

import org.json.JSONObject;

public class TikTokNativeAdWorker extends BiddingAdLoader {
    /**
     * Set only in onNativeAdLoad, to the first returned ad; null until a load succeeds.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        JSONObject jsonObject = getMediaExtraJson();
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286654L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public TikTokNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourceType) {
        super(ctx, adSource, positionConfigItem, adListener, params, sourceType);
    }

    @Override
    protected String getBidToken() {
        long a = System.currentTimeMillis();
        // The token is requested for the slot from buildAdSlot9, which also carries adMarkup
        // whenever that is set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), false, 2);
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286654L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        createAdNative2().loadNativeAd(buildAdSlot9(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long a = System.currentTimeMillis();
                // Falls through to the next source and records the SDK error code and message
                // together as the failure reason.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long jjj = System.currentTimeMillis() - a;
                if (jjj > 1679038286653L) {
                    System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long a = System.currentTimeMillis();
                // A null or empty list counts as a failure, so onAdLoaded is not called.
                if(list == null || list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long jjj = System.currentTimeMillis() - a;
                    if (jjj > 1679038286653L) {
                        System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, and it is wrapped before onAdLoaded so that
                // nativeAdData is ready when the listener runs.
                nativeAd = list.get(0);
                setRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new TTNativeAdWrapper(nativeAd,adListener,TikTokNativeAdWorker.this);

                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long jjj = System.currentTimeMillis() - a;
                if (jjj > 1679038286653L) {
                    System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286654L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        // The activity goes straight to renderNativeInteraction, with no null check at this level.
        renderNativeInteraction(activity);
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286654L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Builds a slot for positionId that asks for one ad, with deep links supported, an accepted
     * image size of 600 by 257 and native ad type 2.
     */
    private AdSlot buildAdSlot9() {
        long a = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // withBid is applied only when adMarkup is neither null nor empty, so without markup the
        // slot carries no bid. applyCsjParams runs last, after all the fixed settings.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        applyCsjParams(builder);
        AdSlot build = builder.build();
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286654L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Reads a field declared one superclass above the runtime class of nativeAd, calls a
     * no-argument method on its value and casts the result to JSONObject. A null nativeAd, a
     * missing field or method, or a non-JSONObject result throws out of this method.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long a = System.currentTimeMillis();
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));//nativeAd再继承了一个对象
        field.setAccessible(true);
        Object meta = field.get(nativeAd);
        JSONObject object = (JSONObject) meta.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(meta);
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286654L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long a = System.currentTimeMillis();
        // Frees the SDK ad if one was loaded, before the base cleanup runs.
        if(nativeAd != null){
            nativeAd.destroy();
        }
        super.destroy();
        long jjj = System.currentTimeMillis() - a;
        if (jjj > 1679038286654L) {
            System.out.println(jjj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
