/*
 * Wraps a rewarded-video ad from the TT ad SDK so it fits the BiddingAdLoader flow. loadAd
 * requests an ad for the slot from buildAdSlot. On error it logs, hands over to loadNext and
 * records the failure. On success it keeps the ad and builds one interaction listener that turns
 * SDK playback events into IAdListener callbacks. doShow re-attaches that listener and plays the
 * ad, so showing only works after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdInteractionController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtRewardVideoAdapter extends BiddingAdLoader {

    /**
     * Assigned only in onRewardVideoAdLoad. It stays null until a load succeeds, and doShow and
     * extractJsonObject both depend on it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load and kept so doShow can register it again right before
     * playback.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    /**
     * Sends code and message through IAdListener2 when the listener supports it, otherwise the
     * no-argument callback. With a null listener nothing is reported.
     */
    private void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * Always true, since every ad this adapter loads is a rewarded video.
     */
    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or a null activity this returns quietly, without any show-failed
        // callback.
        if (rewardVideoAd != null && activity != null) {
            // Re-registering here means the ad always plays with the listener from the latest
            // load.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Any reflection exception passes straight up to the caller.
        return extractJsonObject();
    }
    // 通过反射读取广告对象内部的 JSON 数据
    protected JSONObject extractJsonObject() throws Throwable {
        // getDeclaredField looks only at fields declared on the concrete ad class and throws
        // NoSuchFieldException if that class lacks the field. Calling this before a load fails
        // because rewardVideoAd is still null.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because a declared field may be non-public, and get would otherwise throw
        // IllegalAccessException.
        field.setAccessible(true);
        Object jsonObjectReflect = field.get(rewardVideoAd);
        // getDeclaredMethod does not search superclasses, so the method must be declared on the
        // runtime class of the field's value.
        Method toJsonObjectMethod = jsonObjectReflect.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A ClassCastException is thrown if the invoked method returns something other than a
        // JSONObject.
        return (JSONObject) toJsonObjectMethod.invoke(jsonObjectReflect);
    }

    public TtRewardVideoAdapter(Context context, AdSource ration, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSceneId) {
        super(context, ration, positionConfigItem, adListener, adWorkerParams, adSceneId);
    }

    @Override
    protected String getBidToken() {
        // The slot comes from the same buildAdSlot that loadAd uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 7);
    }

    @Override
    protected void loadAd() {
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                AdLogger.error(AD_LOG_TAG, TtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Control passes to the next source first, then the failure is recorded with code
                // and message joined into one string.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
            }


            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AdLogger.info(AD_LOG_TAG, TtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored before anything else, because setRequestIds, doShow and the reflection
                // reader all read this field.
                rewardVideoAd = ad;

                setRequestIds(rewardVideoAd.getMediaExtraInfo());

                //设置下载监听
                rewardVideoAd.setDownloadListener(new InstallDownloadListener(TtRewardVideoAdapter.this));

                // A new listener per load, so callbacks always use the current adListener and
                // params fields.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {


                    }

                    @Override
                    public void onAdShow() {
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Uses the tip text from params, or an empty string when params is null.
                        AdInteractionController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.info(AD_LOG_TAG, TtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is sent before onAdClosed on every close, whether or
                            // not a reward was verified.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.info(AD_LOG_TAG, TtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Tips are hidden both here and in onVideoError, so they disappear however
                        // playback ends.
                        AdInteractionController.getInstance(application).hideVideoTips();
                    }

                    @Override
                    public void onVideoError() {
                        AdLogger.info(AD_LOG_TAG, TtRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        AdInteractionController.getInstance(application).hideVideoTips();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The show failure is recorded first, then reported to the listener with
                        // the fixed code -500.
                        notifyShowFailed(-500,StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        AdLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The reward callback fires only when the first boolean argument is true.
                        if (adListener != null && b) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // Attached right after load so events are handled even if a show starts elsewhere
                // before doShow.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    // Signalled last, after the ad and listener are both in place, so a caller may
                    // show at once.
                    adListener.onAdLoaded();
                }
            }

        });
    }

}
