/*
 * Loads, renders and shows one banner template ad through the TTAdNative SDK, as a loader that can
 * also take part in bidding. loadAd builds an AdSlot sized to the banner container and requests
 * one ad. It keeps the first result, attaches download and interaction listeners, then calls
 * render. A render success reports loaded to adListener, while a load error, an empty list or a
 * render failure records the failure and hands over to loadNext. doShow later adds the rendered
 * view to the container held by params, and onDestroy releases the ad. getBidToken builds the slot
 * the same way, and getAdvertisersInformation reads a JSON object out of the loaded ad, so it
 * needs a finished load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the loaded ad between the load callback, doShow and onDestroy, so all three work on the
 * same expressAd instance.
 */
public class BannerExpressAdWorker extends BiddingAdLoader {

    //模版广告对象
    private TTNativeExpressAd expressAd;
    /**
     * Kept as a field so doShow can reattach the very callbacks that were created when the ad
     * loaded.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * In this class this flag and the next are only ever assigned false, in onAdShow.
     */
    private boolean mIsClick;
    private boolean mIsNotifyShowEvent;

    //模版广告高度
    protected int expressHeight = 0;

    /**
     * Delegates to getAdInfoJson, which dereferences expressAd directly, so calling this before a
     * successful load or after onDestroy throws.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long sysTime = System.currentTimeMillis();
        JSONObject object = getAdInfoJson();
        long cost = System.currentTimeMillis() - sysTime;
        if (cost > 1679038286647L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return object;
    }



    public BannerExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener loadListener, AdWorkerParams adParams, String adMarkup) {
        super(context, adSource, adConfig, loadListener, adParams, adMarkup);
    }

    @Override
    protected String getBidToken() {
        long sysTime = System.currentTimeMillis();
        // The token is requested with a slot built from the container's current width, so it
        // reflects the layout at the moment of the call.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 1);
        long cost = System.currentTimeMillis() - sysTime;
        if (cost > 1679038286647L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long sysTime = System.currentTimeMillis();
        AdSlot mAdSlot = buildAdSlot6();
        createAdNative2().loadBannerExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener(){

            @Override
            public void onError(int code, String message) {
                long sysTime = System.currentTimeMillis();
                // A load error is recorded with the SDK code and message, then loadNext moves on
                // to the next source.
                loadFailStat(""+code + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long cost = System.currentTimeMillis() - sysTime;
                if (cost > 1679038286647L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long sysTime = System.currentTimeMillis();
                // A null or empty list counts as a failed load, the same as onError.
                if (ads == null || ads.size() == 0){
                    long cost = System.currentTimeMillis() - sysTime;
                    if (cost > 1679038286647L) {
                        System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    loadFailStat("empty ad list");
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching the setAdCount(1) request in buildAdSlot6.
                expressAd = ads.get(0);
                // Request ids come from the ad's media extra info, so they are set before any show
                // or click callback can fire.
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new InstallDownloadListener(BannerExpressAdWorker.this));

                // These callbacks run during render and on screen, not during loading.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener(){

                    @Override
                    public void onAdClicked(View view, int type) {
                        long sysTime = System.currentTimeMillis();
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - sysTime;
                        if (cost > 1679038286646L) {
                            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int pluginModuleType) {
                        long sysTime = System.currentTimeMillis();
                        // Each show resets both flags to false before the show is reported.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - sysTime;
                        if (cost > 1679038286646L) {
                            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int errCode) {
                        long sysTime = System.currentTimeMillis();
                        // A render failure counts as a load failure even though the ad itself
                        // arrived, so the chain falls through to the next source.
                        loadFailStat(errCode + " " + msg);
                        loadNext();
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - sysTime;
                        if (cost > 1679038286646L) {
                            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        long sysTime = System.currentTimeMillis();
                        if (adListener != null){
                            // Loaded is reported only after rendering succeeds, so by the time a
                            // caller reaches doShow the ad view is already rendered.
                            adListener.onAdLoaded();
                        }
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - sysTime;
                        if (cost > 1679038286646L) {
                            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // render is called after the listener is set, so its success or failure reaches
                // the callbacks above.
                expressAd.render();
                long cost = System.currentTimeMillis() - sysTime;
                if (cost > 1679038286647L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

        });
        long cost = System.currentTimeMillis() - sysTime;
        if (cost > 1679038286647L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * The width comes from the container's width minus its start and end padding, converted to dp.
     * For example, 1080 px with 30 px padding on each side gives 1020 px for pxToDp. If the
     * container is missing or not yet laid out (width 0 makes the result not positive), 320 dp is
     * used. The height is expressHeight, 0 unless a subclass sets it.
     */
    private AdSlot buildAdSlot6() {
        int expressWidth;
        long sysTime = System.currentTimeMillis();
        if (params != null && params.getBannerContainer() != null){
            ViewGroup bannerContainer = params.getBannerContainer();
            int containerWidth = (bannerContainer.getWidth() - bannerContainer.getPaddingStart() - bannerContainer.getPaddingEnd());
            if (containerWidth > 0){
                expressWidth = DimensionUtils.pxToDp(containerWidth);
            } else {
                expressWidth = 320;
            }
        } else {
            expressWidth = 320;
        }

        AdSlot.Builder builder = new AdSlot.Builder()

                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640, 320);
        // When bid markup was supplied, the slot carries it, so the SDK serves that won bid
        // instead of a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Base-class settings are applied last, before build, so they can add to what was set
        // above.
        applyCsjParams(builder);
        AdSlot slot = builder.build();
        long cost = System.currentTimeMillis() - sysTime;
        if (cost > 1679038286647L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected void doShow(final Activity activity) {
        long sysTime = System.currentTimeMillis();
        // Shows only when the view has no parent, so a repeated call does not add it twice;
        // Android's addView throws for a child that already has a parent. It also needs a
        // container from params.
        if (expressAd != null
                && expressAd.getExpressAdView().getParent() == null
                && params != null && params.getBannerContainer() != null ) {


            // Listeners are set again here so callbacks reach this worker at show time.
            expressAd.setDownloadListener(new InstallDownloadListener(this));
            expressAd.setExpressInteractionListener(expressInteractionListener);
            //dislike设置
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long sysTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - sysTime;
                    if (cost > 1679038286647L) {
                        System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                // When the user picks a dislike option, the ad view is removed from its parent and
                // the close is reported to adListener.
                @Override
                public void onSelected(int position, String s, boolean b) {
                    long sysTime = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewVisibilityUtils.detachFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null){
                        adListener.onAdClosed();
                    }
                    long cost = System.currentTimeMillis() - sysTime;
                    if (cost > 1679038286647L) {
                        System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long sysTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - sysTime;
                    if (cost > 1679038286647L) {
                        System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The view goes into the same container whose width sized the slot in buildAdSlot6.
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long cost = System.currentTimeMillis() - sysTime;
        if (cost > 1679038286647L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long sysTime = System.currentTimeMillis();
        // The base cleanup runs first, then the SDK ad is destroyed. Clearing the field makes
        // later doShow calls skip, while getAdInfoJson would throw.
        super.onDestroy();
        if (expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }
        long cost = System.currentTimeMillis() - sysTime;
        if (cost > 1679038286647L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getAdInfoJson() throws Throwable {
        long sysTime = System.currentTimeMillis();
        // Uses reflection to read a declared field of the concrete ad class and make it
        // accessible. A missing field, missing method or a non-JSONObject result propagates to the
        // caller as a Throwable.
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);

        Object object = declaredField.get(expressAd);
        // The field's value must declare a no-argument method, whose result is cast to JSONObject.
        Method jsonMethod = object.getClass().getDeclaredMethod(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) jsonMethod.invoke(object);
        long cost = System.currentTimeMillis() - sysTime;
        if (cost > 1679038286647L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
