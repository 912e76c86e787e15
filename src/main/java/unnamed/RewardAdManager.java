/*
 * Loads a rewarded ad for a scene, reports the ad's price and source to the server, and announces
 * the outcome as a RewardResultEvent on the default EventBus. loadAd first tries a debug path that
 * builds an AdInfo from a configured price; otherwise it replaces the held AdWorker and waits for
 * that worker's callbacks. Both paths meet in reportAdData. A successful request stores a user
 * preference flag and posts true, while the failure branches post false through notifyResult. A
 * single shared instance holds the current worker.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.main.debug.DebugConfig;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardAdManager {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the worker from the latest loadAd; destroyWorker releases and clears it before a new
     * one is made.
     */
    public AdWorker adWorker;

    public static RewardAdManager instance;

    private RewardAdManager() {

    }

    /**
     * Creates the shared instance lazily and checks again inside the class lock, so two threads
     * racing here create only one.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    // Reports a configured price in place of a loaded ad
    private boolean loadDebugAd() {
        // This path replaces a real load only when the switch is on and the configured price is
        // non-empty and differs from the decoded value.
        if (AdSwitchUtils.isEnabled()) {
            String debugAdPrice = DebugConfig.getAdPrice();
            if (!TextUtils.isEmpty(debugAdPrice) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugAdPrice)) {
                AdInfo adData = new AdInfo();
                adData.setSourceName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adData.setSourceType(AdSourceType.REWARD_VIDEO);
                adData.setPlacementId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // A price that is not a number logs and returns false, so loadAd falls through
                    // to a real ad load.
                    adData.setEcpm(Double.parseDouble(debugAdPrice));
                } catch (NumberFormatException e) {
                    LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                reportAdData(adData);
                return true;
            }
        }
        return false;
    }

    public void loadAd(String scene) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (loadDebugAd()) {
            return;
        }

        // Releasing the previous worker first keeps at most one worker alive and loading.
        destroyWorker();
        adWorker = new AdWorker(AppHelper.getApp(), new SceneAdRequest(scene), null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reaching here with no worker, or with a worker that has no AdInfo, counts as a
                // failed load and posts false.
                if (adWorker == null) {
                    notifyResult(true, false);
                    return;
                }
                AdInfo result = adWorker.getAdInfo();
                if (result == null) {
                    notifyResult(true, false);
                    return;
                }
                reportAdData(result);
            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onRewardFinish() {

            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdFailed(String error) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A load failure posts false and records stage 5_1 stats.
                notifyResult(true, false);
            }

            @Override
            public void onAdShowFailed() {

            }
        });
        adWorker.load();
    }

    private void reportAdData(AdInfo data) {
        try {
            // The JSON carries eCPM, placement id, source name and source type under decoded keys.
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getEcpm());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getSourceName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getSourceType());
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
            String token = RouterManager.getInstance().getAccountService().getToken();
            // An empty token sends the request, with the response going to onRewardGranted and any
            // error going to onRequestError. A non-empty token posts false directly, without the
            // stage stats that notifyResult would add.
            if (TextUtils.isEmpty(token)) {
                GiftApiClient.getInstance().sendRequest(json, response -> onRewardGranted(response), e -> onRequestError(e));
            } else {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                postRewardEvent(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the JSON or sending the request counts as no reward.
            notifyResult(true, false);
        }
    }

    private void onRewardGranted(JSONObject data) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        PreferenceStore preferenceStore = PreferenceStore.openUserPrefs(AppHelper.getApp());
        // Sets a user preference flag and commits it before the reward is announced.
        preferenceStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        preferenceStore.commitEdits();
        notifyResult(true, true);
    }

    private void onRequestError(VolleyError e) {
        LogUtils.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        notifyResult(true, false);
    }

    /**
     * Posts the outcome and reports stage 5_1 stats; every caller here passes true for isVideo.
     */
    public void notifyResult(boolean isVideo, boolean isReward) {
        postRewardEvent(isReward);
        StatsReporter.reportStage5_1(isVideo);
    }

    /**
     * Posts a false outcome but reports stage 5_2 instead of 5_1.
     */
    public void reset() {
        postRewardEvent(false);
        StatsReporter.reportStage5_2(false);
    }

    public void postRewardEvent(boolean result) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        // MainSubscriberIndex registers MainActivity to receive this event on the main thread.
        EventBus.getDefault().post(new RewardResultEvent(result));
    }

    private void destroyWorker() {
        if (adWorker != null) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.destroy();
            adWorker = null;
        }
    }
}
