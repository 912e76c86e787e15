/*
 * Loads one express ad through the ByteDance open ad SDK and places its view in the banner
 * container from the worker parameters. loadAd builds a slot sized to that container or to the app
 * screen, requests the ad, keeps the first result in expressAd, attaches listeners and calls
 * render. A successful render reports onAdLoaded; load errors, empty results and render failures
 * record a failure stat and call loadNext. doShow adds the rendered view to the container and
 * destroy releases it, while getBidToken and loadAd share one slot builder so the token and the
 * load describe the same slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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

public class ExpressBannerAd extends BiddingAdLoader {

    /**
     * Holds the first ad from the latest successful load; it is null before that and after
     * destroy, so doShow and getMediaExtraJson need loadAd to have delivered an ad first.
     */
    TTNativeExpressAd expressAd;

    /**
     * Returns the JSON that getMediaExtraJson pulls out of the loaded ad; any reflection failure
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = getMediaExtraJson();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038286645L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Passes every argument to BiddingAdLoader unchanged; this class adds no state of its own
     * until a load runs.
     */
    public ExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String posID) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, posID);

    }

    /**
     * Asks the SDK's ad manager for a bidding token built from the same slot that loadAd requests,
     * so code id, size and orientation match between bidding and loading.
     */
    @Override
    protected String getBidToken() {
        final long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 9);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038286645L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Returns as soon as the request is issued; results arrive later through the listener
     * callbacks below.
     */
    @Override
    protected void loadAd() {
        final long currentTimeMillis = System.currentTimeMillis();
        AdSlot buildAdSlot5 = buildAdSlot5();
        createAdNative2().loadExpressDrawFeedAd(buildAdSlot5, new TTAdNative.NativeExpressAdListener() {
            // Logs the SDK error code and message, records them as a failure stat, then hands over
            // to the next source through loadNext.
            @Override
            public void onError(int i, String str) {
                final long currentTimeMillis = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                ExpressBannerAd.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                ExpressBannerAd.this.loadNext();
                final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1679038286645L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                final long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is treated like onError, so the chain moves on instead of
                // waiting for a render callback that can never come.
                if (list == null || list.size() == 0) {
                    ExpressBannerAd.this.loadFailStat("empty ad list");
                    ExpressBannerAd.this.loadNext();
                    final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1679038286645L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first ad is kept, matching setAdCount(1) in the slot; any further
                // entries are ignored.
                ExpressBannerAd.this.expressAd = list.get(0);
                ExpressBannerAd expressBannerAd = ExpressBannerAd.this;
                // Request ids come from the ad's media extra info and are stored before rendering,
                // so they are in place when later callbacks report.
                expressBannerAd.setRequestIds(expressBannerAd.expressAd.getMediaExtraInfo());
                ExpressBannerAd.this.expressAd.setCanInterruptVideoPlay(true);
                ExpressBannerAd.this.expressAd.setDownloadListener(new InstallDownloadListener(ExpressBannerAd.this));
                // This listener must be set before render is called, because render results arrive
                // through it; the ad counts as loaded only on onRenderSuccess, not when the list
                // arrives.
                ExpressBannerAd.this.expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        // With no listener registered the click is simply not forwarded.
                        if (ExpressBannerAd.this.adListener != null) {
                            ExpressBannerAd.this.adListener.onAdClicked();
                        }
                        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1679038286644L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        if (ExpressBannerAd.this.adListener != null) {
                            ExpressBannerAd.this.adListener.onAdShowed();
                        }
                        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1679038286644L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String str, int i) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        ExpressBannerAd.this.loadNext();
                        ExpressBannerAd.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1679038286644L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float f, float f2) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        if (ExpressBannerAd.this.adListener != null) {
                            ExpressBannerAd.this.adListener.onAdLoaded();
                        }
                        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1679038286644L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Starts rendering; the outcome comes back through onRenderSuccess or
                // onRenderFail.
                ExpressBannerAd.this.expressAd.render();
                final long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1679038286645L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038286645L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the slot for both the token request and the load. For example, on a 1080x2340 screen
     * with a laid-out 1080x300 container, the express size is pxToDp(1080) by pxToDp(300) and the
     * image size is 1080x300; if the container still has zero width or height, the full app screen
     * size is used instead.
     */
    private AdSlot buildAdSlot5() {
        final long currentTimeMillis = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        // Prefer the banner container's measured size once it has been laid out
        if (params != null && params.getBannerContainer() != null) {
            int actualWidth = params.getBannerContainer().getWidth();
            int actualHeight = params.getBannerContainer().getHeight();
            if (actualWidth > 0 && actualHeight > 0) {
                screenWidth = actualWidth;
                screenHeight = actualHeight;
            }
        }
        // The express view size is given in dp while the image size stays in pixels, and one ad is
        // requested in vertical orientation.
        AdSlot.Builder confer = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DimensionUtils.pxToDp(screenWidth), DimensionUtils.pxToDp(screenHeight))
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setOrientation(TTAdConstant.VERTICAL);
        // Bid markup from the bidding flow is attached only when non-empty; otherwise the slot is
        // a plain request by code id.
        if (!TextUtils.isEmpty(adMarkup)) {
            confer.withBid(adMarkup);
        }
        // Runs after the builder's own settings and before build, so whatever it adds ends up in
        // the final slot.
        applyCsjParams(confer);
        AdSlot build = confer.build();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038286645L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected void doShow(Activity activity) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The view is added only when an ad exists, its view has no parent yet and a container is
        // present; the parent check stops a second doShow from adding the same view again, which
        // Android rejects with an exception. The activity argument is not used.
        if (!(expressAd == null || expressAd.getExpressAdView().getParent() != null || params == null || params.getBannerContainer() == null)) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038286645L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's internal ad data by reflection from the ad object's grandparent class
    protected JSONObject getMediaExtraJson() throws Throwable {
        final long currentTimeMillis = System.currentTimeMillis();
        // The field is looked up two superclasses above the ad's runtime class, so this depends on
        // the SDK's internal class layout; if that field is absent, getDeclaredField throws
        // NoSuchFieldException, which propagates.
        Field declaredField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Allows reading the field even when it is not public.
        declaredField.setAccessible(true);
        Object obj = declaredField.get(expressAd);
        // The method is found on the runtime class of the field's value and called with no
        // arguments; its result is cast to JSONObject, so any other return type throws
        // ClassCastException.
        Method declaredMethod = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = (JSONObject) declaredMethod.invoke(obj);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038286645L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    public void destroy() {
        final long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038286645L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
