/*
 * Loads, shows and tracks a full-screen splash ad from the CSJ SDK as a bidding-capable loader.
 * loadAd builds an ad slot and requests a splash ad. On render success it stores the ad, reports
 * it as loaded, and routes the show, click and close callbacks to the shared adListener; a load or
 * render failure hands control to loadNext. doShow needs a successful render first, because it
 * does nothing while splashAd is null; it draws the ad into the params banner container. When the
 * position uses an icon, doShow also hands the view to the shared SplashClickEyeHelper and a
 * ClickEyeListener, which together shrink the splash into a small click-eye view that can stay on
 * screen after the splash closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeHelper;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SplashAdWorker2 extends BiddingAdLoader{

    /**
     * Set only in onSplashRenderSuccess and null until then, so doShow, getAdObject and
     * getAdInfoJson all depend on a prior successful render.
     */
    private CSJSplashAd splashAd;
    /**
     * Read once from the position config in the constructor; it chooses both the custom slot in
     * buildAdSlot10 and the click-eye path taken in doShow and on close.
     */
    private final boolean useIcon;
    /**
     * Both click-eye fields are assigned only by showClickEyeView, so they stay null for positions
     * without useIcon or before the ad is shown; showAdStatusTip checks clickEyeHelper for null.
     */
    private ClickEyeListener clickEyeListener;
    private SplashClickEyeHelper clickEyeHelper;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        
        // Works only after a render, because getAdInfoJson dereferences splashAd directly.
        return getAdInfoJson();
    }

    public SplashAdWorker2(final Context ctx, final AdSource loader, final PositionConfigBean.PositionConfigItem position, final IAdListener listener, final AdWorkerParams params, final String sceneAdId) {
        super(ctx, loader, position, listener, params, sceneAdId);
        useIcon = position.isUseIcon();
    }

    @Override
    protected String getBidToken() {
        
        // The token comes from the same slot that loadAd requests with, so the code id, size and
        // bid markup match the later load.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot10(), true, 3);
    }

    @Override
    protected void loadAd() {
        
        final AdSlot mAdSlot = buildAdSlot10();
        // onSplashLoadSuccess is left empty, so adListener.onAdLoaded fires only after rendering
        // succeeds; the 5000 passed after the listener is the load timeout in milliseconds.
        createAdNative2().loadSplashAd(mAdSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                
            }

            @Override
            public void onSplashLoadFail(final CSJAdError error) {
                
                // A failure first moves on to the next source through loadNext, then records the
                // SDK error code and message, joined by a separator, for statistics.
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(final CSJSplashAd splashAd) {
                
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                SplashAdWorker2.this.splashAd = splashAd;
                // The ad's media extra info is handed to setRequestIds so request ids are known
                // before listeners hear of the load.
                setRequestIds(splashAd.getMediaExtraInfo());
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only interaction type 4 gets an InstallDownloadListener bound to this worker;
                // other types get no download listener.
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new InstallDownloadListener(SplashAdWorker2.this));
                }
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(final CSJSplashAd ad) {
                        
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(final CSJSplashAd ad) {
                        
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(final CSJSplashAd ad, final int closeType) {
                        
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // The click-eye status tip is logged before any close callback reaches the
                        // listener.
                        showAdStatusTip();
                        // Close types 2 and 4 report onVideoFinish before onAdClosed; types 1 and
                        // 3 and any unknown value report only onAdClosed, so every close ends with
                        // onAdClosed.
                        switch (closeType){
                            case 1:
                                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if(adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if(adListener != null) {
                                    adListener.onVideoFinish();
                                    adListener.onAdClosed();
                                }
                                break;
                            case 3:
                                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if(adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if(adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }
                        // With useIcon, the helper is dismissed only when it is not showing, so a
                        // click-eye view already on screen survives the splash closing.
                        final boolean isShowing = SplashClickEyeHelper.getInstance().isShowing();
                        if (useIcon && !isShowing) {
                            SplashClickEyeHelper.getInstance().dismiss();
                        }
                    }
                });

            }

            @Override
            public void onSplashRenderFail(final CSJSplashAd csjSplashAd, final CSJAdError error) {
                
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000);
    }

    /**
     * With useIcon the slot is built here, not in the base class. The size starts at 1080x1920. If
     * a banner container exists and both its sides are positive, its measured size replaces that
     * (for example, a 720x1280 container gives 720x1280). A container that is not yet laid out
     * falls back to the app screen size, and with no container the size stays 1080x1920.
     */
    private AdSlot buildAdSlot10() {
        
        final AdSlot setAdCount;
        if (useIcon) {
            final AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            final ViewGroup bannerContainer = this.params != null ? this.params.getBannerContainer() : null;
            if (bannerContainer != null) {
                final int bw = bannerContainer.getWidth();
                final int bh = bannerContainer.getHeight();
                if (bw > 0 && bh > 0) {
                    builder.setImageAcceptedSize(bw, bh);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // Bid markup is attached only when non-empty, and applyCsjParams runs last so its
            // settings apply on top of those above.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            this.applyCsjParams(builder);
            setAdCount = builder.build();
        } else {
            setAdCount = this.buildAdSlot();
        }
        return setAdCount;
    }

    /**
     * With useIcon and a helper set, it warns with the helper's showing state and, in debug
     * builds, also toasts when that state is false. With useIcon but no helper it does nothing;
     * without useIcon it only writes a debug log.
     */
    private void showAdStatusTip() {
        
        if (useIcon && clickEyeHelper != null) {
            final boolean b = clickEyeHelper.isShowing();
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + b;
            AdLogger.warn(null, msg);
            if (AdCoreContext.isDebug() && !b) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AdLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected AdSourceType getAdSourceType(){
        
        return AdSourceType.SPLASH;
    }
    @Override
    protected void doShow(Activity activity) {
        
        // Nothing is shown unless a rendered ad and a banner container both exist, which also
        // keeps params non-null for showClickEyeView.
        if(splashAd != null && params != null && params.getBannerContainer() != null){
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                AdLogger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getSplashView is read after showSplashView has placed the ad in the container,
                // and that view becomes the source of the shrink animation.
                showClickEyeView(activity, splashAd, splashAd.getSplashView());
            } else {
                AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected Object getAdObject() {
        return splashAd;
    }
    /**
     * Receives the SDK's click-eye callbacks for one shown ad and runs the shrink animation from
     * the full splash view into the banner container.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        private boolean showAnim = false;
        /**
         * A soft reference lets the listener hold the activity without keeping it alive; callers
         * check for a cleared reference before use.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup bannerContainer;
        private View splashView;

        public ClickEyeListener(final Activity activity, final CSJSplashAd ad, final ViewGroup container, final View splashView, final boolean shouldShowAnim) {
            
            activityRef = new SoftReference<>(activity);
            splashAd = ad;
            bannerContainer = container;
            this.splashView = splashView;
            showAnim = shouldShowAnim;
        }

        private void finishActivity() {
            
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }

        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd csjSplashAd) {
            
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The shared helper is marked ready before the animation starts, so its state reflects
            // that the SDK can now show the click-eye view.
            SplashClickEyeHelper.getInstance().setReady(true);
            showClickEye(csjSplashAd);
        }

        @Override
        public void onSplashClickEyeClick() {
            
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            
            AdLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final SplashClickEyeHelper splashClickEyeHelper = SplashClickEyeHelper.getInstance();
            splashClickEyeHelper.isShowing();
            // Closing the click-eye view dismisses the shared helper.
            splashClickEyeHelper.dismiss();
        }

        /**
         * Returns without effect once the activity is gone or the ad or container is null. The
         * animation runs only when showAnim was set from params; otherwise nothing is drawn here.
         */
        private void showClickEye(final CSJSplashAd ad) {
            
            if (activityRef.get() == null
                    || splashAd == null
                    || bannerContainer == null) {
                return;
            }
            if (showAnim) {
                SplashClickEyeHelper.getInstance().startClickEyeAnimation(splashView, bannerContainer, new SplashClickEyeHelper.ClickEyeCallback() {
                    @Override
                    public void onStateChanged(final int step) {
                        
                    }

                    @Override
                    public void onFinished() {
                        
                        // Once the animation ends, the ad draws its click-eye view into the banner
                        // container and the shared helper is dismissed.
                        ad.showSplashClickEyeView(bannerContainer);
                        SplashClickEyeHelper.getInstance().dismiss();
                    }
                });
            }
        }
    }

    /**
     * The listener is attached to the ad before the helper shows it, and the activity's decor view
     * is used as the root, so the activity must have a window.
     */
    private void showClickEyeView(final Activity activity, final CSJSplashAd ad, final View splashView) {
        
        if (ad == null || splashView == null) {
            return;
        }
        // The container and the animation flag come from params, which doShow has already checked
        // for null.
        clickEyeListener = new ClickEyeListener(activity, ad, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeListener);
        clickEyeHelper = SplashClickEyeHelper.getInstance();
        clickEyeHelper.show(ad, splashView, activity.getWindow().getDecorView());
    }


    // Reads the ad data held by the SDK's base class through reflection
    protected JSONObject getAdInfoJson() throws Throwable {
        
        // Looks up a field declared on the ad class's direct superclass, then calls a no-argument
        // method declared on that field's value and casts the result to JSONObject. A missing
        // field or method throws a reflective exception, which propagates through
        // getAdvertisersInformation's Throwable clause.
        final Field f = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        final Object temp = f.get(splashAd);
        final Method m = temp.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) m.invoke(temp);
    }

}
