/*
 * Loads one native express ad sized to the banner container's width, records its eCPM and request
 * id, and forwards SDK callbacks to the shared IAdListener. loadAd builds the listener and issues
 * the request. onADLoaded stores the first returned view in expressAdView, which reportBiddingWin,
 * reportLoss, doShow and fetchAdInfo all read, so they only have something to act on after a
 * successful load. doShow places the view in a centered FrameLayout inside the container and
 * destroys it once the watcher fires. An empty result or a no-fill moves on to the next source
 * through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.ViewDetachWatcher;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAd2 extends RewardVideoLoader {
    /**
     * Assigned only in onADLoaded and null until then; the other methods either check it or, in
     * fetchAdInfo, dereference it directly.
     */
    private NativeExpressADView expressAdView;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to the reflective lookup, so this throws if called before an ad has loaded.
        return fetchAdInfo();
    }

    public ExpressBannerAd2(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adFrom) {
        super(context, sourceConfig, positionConfigItem, adListener, params, adFrom);
    }

    @Override
    protected void loadAd() {
        // Only the load, exposure, click, close and no-fill callbacks change state or reach
        // adListener; the render and leave-application callbacks just log.
        NativeExpressAD.NativeExpressADListener eAdListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a no-fill: the next source is tried and
                // loadSucceed stays unset.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                // loadAD(1) asks for a single ad, so only the first element is kept.
                expressAdView = list.get(0);
                AdData adData = expressAdView.getBoundData();
                // The price is applied only when the SDK bound ad data to the view.
                if (adData != null) {
                    applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                }
                applyPlacementRequestId(expressAdView.getExtraInfo());
                // Set before notifying, so a listener that reacts to onAdLoaded already sees the
                // loader as succeeded.
                loadSucceed = true;
                if(null != adListener) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(null != adListener) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(null != adListener) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(null != adListener) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Sends a tracking request with fixed arguments and tries the next source, then
                // records the SDK error code and message as the load failure.
                sendTrackingRequest("",0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

        };

        // Prefers the held activity and falls back to the application context.
        ContextWrapper context = activity != null ? activity : application;
        // Width in dp, kept when there is no container or it has no usable width yet.
        int bannerWidth = 320;
        if (null != params && null != params.getBannerContainer()) {
            ViewGroup bannerContainer = params.getBannerContainer();
            // Content width in pixels without horizontal padding. For example, a 1080px container
            // with 24px padding on each side gives 1032px, which is about 344 dp at density 3.
            int bannerWidthPx = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            // A non-positive result, such as a container that has not been laid out and reports
            // width 0, keeps the 320 default.
            bannerWidth = bannerWidthPx > 0 ? SizeUtils.px2dp(bannerWidthPx) : bannerWidth;
        }
        NativeExpressAD nativeExpressAD;
        // Without a bid id the plain constructor is used; otherwise the bid id is passed along
        // with the same size and listener.
        if (TextUtils.isEmpty(bidId)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(bannerWidth, -2), positionId, eAdListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(bannerWidth, -2), positionId, eAdListener, bidId);
        }

        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0) //设置该网络环境下能否自动播放视频
                .setAutoPlayMuted(true) //设置自动播放视频时是否静音
                .build());
        nativeExpressAD.loadAD(1);
    }

    @Override
    protected void reportBiddingWin() {
        // Does nothing if no ad loaded; biddingWinPrice is inherited state.
        if (expressAdView != null) {
            expressAdView.sendWinNotification(biddingWinPrice);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Supported because onADLoaded reads the eCPM from the ad's bound data.
        return true;
    }

    @Override
    protected void reportLoss(String secondAdNetworkName, int winPrice) {
        if (expressAdView != null) {
            Logger2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondAdNetworkName + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // Reports the winning price and the competing network name, with a fixed reason code
            // of 1.
            expressAdView.sendLossNotification(winPrice, 1, secondAdNetworkName);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The getParent() check keeps a repeated show from adding the same view a second time,
        // which Android rejects for a view that already has a parent.
        if (expressAdView != null && expressAdView.getParent() == null && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {

                // Rendering is started before the view is attached to the wrapper.
                expressAdView.render();
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout containerLayout = new FrameLayout(activity);
                frameParams.gravity = Gravity.CENTER;
                // Each successful show adds a new full-width, centered wrapper to the container.
                bannerContainer.addView(containerLayout, frameParams);

                FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerParams.gravity = Gravity.CENTER;
                containerLayout.addView(expressAdView, bannerParams);
                // Ties the ad's lifetime to the wrapper: when the watcher fires, destroyView
                // destroys the ad view.
                ViewDetachWatcher.watch(containerLayout, expressAdView, () -> {
                    destroyView();
                });
            }
        }
    }

    private void destroyView() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    /**
     * Follows four private fields in a chain. The first is looked up on the view's own class, the
     * second on the next object's class, and the last two on superclasses. The final value is cast
     * to JSONObject. A null link fails at getClass(), and a value of another type fails the cast.
     */
    protected JSONObject fetchAdInfo() throws Throwable {
        Object refObj = ReflectUtils.getFieldValue(expressAdView, expressAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = null;
        refObj = ReflectUtils.getFieldValue(refObj, refObj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        refObj = ReflectUtils.getFieldValue(refObj, refObj.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        refObj = ReflectUtils.getFieldValue(refObj, refObj.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        jsonObject = (JSONObject) refObj;
        return jsonObject;
    }

}
