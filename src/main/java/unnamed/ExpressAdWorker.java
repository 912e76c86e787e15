/*
 * Loads, renders and shows one native express ad through the ad SDK, as one source in the bidding
 * flow it inherits from BiddingAdLoader. loadAd requests an ad using the slot from buildAdSlot4
 * and keeps the first result. It then attaches download and interaction listeners and starts
 * rendering. Only a successful render stores the view and its pixel size and reports onAdLoaded.
 * Load errors, empty results and render failures each record a failure stat and call loadNext.
 * doShow later puts the stored view into the banner container from params, so it depends on a
 * render having succeeded, and destroy releases the held ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class ExpressAdWorker extends BiddingAdLoader {

    /**
     * Ad from the latest successful load, shared by doShow, getExtraInfo and destroy, and set back
     * to null by destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Set only in onRenderSuccess; doShow attaches it only while it has no parent.
     */
    private View adView;
    /**
     * Rendered width in pixels, converted from the dp value the render callback reports; stays
     * zero until a render succeeds.
     */
    private int adWidth;
    private int adHeight;
    /**
     * Kept in a field so doShow can hand the same callbacks to the ad again before showing.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;


    public ExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String mPositionId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams,mPositionId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfo();
    }

    @Override
    protected String getBidToken() {
        // Uses the same slot builder as loading, so the container width and adMarkup at call time
        // shape the token request.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 5);
    }


    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot4();
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The error code and message are joined into one failure string before loadNext is
                // called.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null list and an empty list are both treated as a load failure.
                if (list == null || list.isEmpty()) {
                    loadFailStat("empty ad list");
                    loadNext();
                    return;
                }

                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 is read; the slot asks for a single ad.
                expressAd = list.get(0);//每次加载广告数量为 1
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new InstallDownloadListener(ExpressAdWorker.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A failed render after a successful network load still counts as a load
                        // failure and moves on through loadNext.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // The callback reports dp, while doShow needs pixels for its layout
                        // params.
                        adWidth = DimensionUtils.dpToPx(width);
                        adHeight = DimensionUtils.dpToPx(height);
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Success is reported here, not when the ad arrives, so onAdLoaded means a
                        // rendered view is ready to show.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // The outcome of this call arrives later in onRenderSuccess or onRenderFail.
                expressAd.render();
            }
        });

    }

    private AdSlot buildAdSlot4() {
        // Falls back to 320 dp when there is no container or its inner width is not positive, for
        // example 0 before layout. A 1080 px wide container with 20 px padding on each side gives
        // 1040 px, which pxToDp then converts.
        int imgSizeDp=320;
        if(params!=null&&params.getBannerContainer()!=null){
            ViewGroup container=params.getBannerContainer();
            int expressImgSize=container.getWidth()-container.getPaddingLeft()-container.getPaddingRight();
            if(expressImgSize>0){
                imgSizeDp=DimensionUtils.pxToDp(expressImgSize);
            }
        }
        AdSlot.Builder adSlotBuilder=new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(imgSizeDp,0)
                .setImageAcceptedSize(640,320);
        // Bid markup is attached only when it is non-empty, so plain loads send no bid.
        if(!TextUtils.isEmpty(adMarkup)){
            adSlotBuilder.withBid(adMarkup);
        }
        applyCsjParams(adSlotBuilder);
        return adSlotBuilder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an activity nothing is set up, not even the dislike callback.
        if (activity == null) {
            AdLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            // Listeners are set again on the stored ad before it is displayed.
            expressAd.setDownloadListener(new InstallDownloadListener(ExpressAdWorker.this));
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

                @Override
                public void onSelected(int i, String s, boolean b) {
                    // Choosing a dislike reason removes the ad view from its parent and reports
                    // the ad as closed.
                    if (expressAd != null) {
                        ViewVisibilityUtils.detachFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        // Attaches only if the view is not already in a parent, so a repeated call with the same
        // view adds nothing. Each call that passes this check still adds a new wrapper to the
        // container.
        if (adView != null && adView.getParent() == null && params!=null&&params.getBannerContainer() != null) {
            ViewGroup bannerContainer=params.getBannerContainer();
            FrameLayout.LayoutParams containerParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout=new FrameLayout(activity);
            containerParams.gravity= Gravity.CENTER;
            // A full-width, wrap-height, centred wrapper is placed in the container so the ad can
            // be centred inside it.
            bannerContainer.addView(frameLayout,containerParams);
            //用渲染返回的宽高处理居中
            if(adWidth>0&&adHeight>0){
                FrameLayout.LayoutParams adViewContainerParams=new FrameLayout.LayoutParams(adWidth,adHeight);
                adViewContainerParams.gravity=Gravity.CENTER;
                frameLayout.addView(adView,adViewContainerParams);
            }else{
                //如果没返回 用父控件显示
                frameLayout.addView(adView);
            }
        }
    }


    /**
     * Reads a private field of the ad object by reflection, calls a no-argument method on that
     * field's value and casts the result to JSONObject. It returns null before any ad has loaded.
     * Any reflection or cast error propagates to the caller.
     */
    protected JSONObject getExtraInfo() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        Class<?> cls = expressAd.getClass();
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object adInfo = field.get(expressAd);
        Method method = adInfo.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object result = method.invoke(adInfo);
        return (JSONObject) result;
    }

    @Override
    public void destroy() {
        // The held ad is destroyed and set to null after super.destroy, so later calls to doShow
        // or getExtraInfo see no ad.
        super.destroy();
        if(expressAd!=null){
            expressAd.destroy();
            expressAd=null;
        }
    }
}
