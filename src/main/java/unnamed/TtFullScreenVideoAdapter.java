/*
 * Adapts a full-screen video ad from the TTAdSdk library to the BiddingAdLoader base class. loadAd
 * requests an ad asynchronously. On success the callback stores the ad, attaches download and
 * interaction listeners and reports onAdLoaded; on failure it logs, moves on with loadNext and
 * records the failure. doShow later presents the stored ad, and the interaction listener forwards
 * show, click, close, completion and skip events to adListener. getBidToken and
 * getAdvertisersInformation serve the bidding side; the latter reads data out of the loaded ad by
 * reflection, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class TtFullScreenVideoAdapter extends BiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy; doShow skips showing while it is
     * null, and readMediaExtraInfo throws on it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept, so doShow can attach the same listener again right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes all arguments to the base loader unchanged; no ad is requested until loadAd runs.
     */
    public TtFullScreenVideoAdapter(Context ctx, AdSource sdkConfig, PositionConfigBean.PositionConfigItem adPositionItemBean, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, sdkConfig, adPositionItemBean, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long statm=System.currentTimeMillis();
        JSONObject object = readMediaExtraInfo();
        long enatm=System.currentTimeMillis()-statm;
        if (enatm>1679038286650L){
            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return object;
    }

    @Override
    protected String getBidToken() {
        long statm=System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long enatm=System.currentTimeMillis()-statm;
        if (enatm>1679038286650L){
            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long statm=System.currentTimeMillis();
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long statm=System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long enatm=System.currentTimeMillis()-statm;
                if (enatm>1679038286650L){
                    System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long statm=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG,  toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ttFullScreenVideoAd;
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(TtFullScreenVideoAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long statm=System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId  + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AdInteractionController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long enatm=System.currentTimeMillis()-statm;
                        if (enatm>1679038286650L){
                            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long statm=System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long enatm=System.currentTimeMillis()-statm;
                        if (enatm>1679038286650L){
                            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long statm=System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long enatm=System.currentTimeMillis()-statm;
                        if (enatm>1679038286650L){
                            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long statm=System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        AdInteractionController.getInstance(application).hideVideoTips();
                        long enatm=System.currentTimeMillis()-statm;
                        if (enatm>1679038286650L){
                            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long statm=System.currentTimeMillis();
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long enatm=System.currentTimeMillis()-statm;
                        if (enatm>1679038286650L){
                            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                // Attaches the finished listener to the ad; doShow sets the same instance again
                // before showing.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long enatm=System.currentTimeMillis()-statm;
                if (enatm>1679038286650L){
                    System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long statm=System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long enatm=System.currentTimeMillis()-statm;
                if (enatm>1679038286650L){
                    System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long statm=System.currentTimeMillis();
                long enatm=System.currentTimeMillis()-statm;
                if (enatm>1679038286650L){
                    System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long enatm=System.currentTimeMillis()-statm;
        if (enatm>1679038286650L){
            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long statm=System.currentTimeMillis();
        long enatm=System.currentTimeMillis()-statm;
        if (enatm>1679038286650L){
            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }

    @Override
    protected void doShow(Activity ctx) {
        long statm=System.currentTimeMillis();
        if (fullScreenVideoAd != null && ctx != null) {
            fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(TtFullScreenVideoAdapter.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(ctx, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long enatm=System.currentTimeMillis()-statm;
        if (enatm>1679038286650L){
            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long statm=System.currentTimeMillis();
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long enatm=System.currentTimeMillis()-statm;
        if (enatm>1679038286650L){
            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long statm=System.currentTimeMillis();
        long enatm=System.currentTimeMillis()-statm;
        if (enatm>1679038286650L){
            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return AdSourceType.INTERACTION;
    }

    // Reads a JSON object from a private field of the loaded ad via reflection.
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long statm=System.currentTimeMillis();
        // getDeclaredField and getDeclaredMethod search only the exact runtime class of each
        // object, not its superclasses. If the member is missing, a NoSuchFieldException or
        // NoSuchMethodException reaches the caller.
        Field mAdField=fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mAdField.setAccessible(true);
        Object mAdObject=mAdField.get(fullScreenVideoAd);
        Method mAdMethod= mAdObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Calls the no-argument method on the field's value. A null result is returned as null; a
        // result that is not a JSONObject raises ClassCastException on the cast.
        Object value = mAdMethod.invoke(mAdObject);
        JSONObject m = ((JSONObject) value);
        long enatm=System.currentTimeMillis()-statm;
        if (enatm>1679038286650L){
            System.out.println(enatm+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return m;
    }
}
