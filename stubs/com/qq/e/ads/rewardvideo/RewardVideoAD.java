// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
// loadAD(): an empty code id has no ad (onError); showAD() plays it over the top activity (onADShow, onADExpose): a
// tap is a click, its close control ends the video (onVideoComplete, onReward, onADClose). Nothing to show over: onError.
package com.qq.e.ads.rewardvideo;

import adsdkstub.AdStage;
import android.content.Context;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean loaded, shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * volumeOn is ignored here; the SDK uses it to start the video with sound on or off.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdStage.post(() -> {
            if (AdStage.noFill(posId)) {
                listener.onError(new AdError(5004, "no fill"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded || shown || !AdStage.showOver(AdStage.activityOf(context), "Ad " + posId, listener::onADClick, () -> {
            listener.onVideoComplete();
            Map<String, Object> info = new HashMap<>();
            if (options != null) info.put("userId", options.userId);
            listener.onReward(info);
            listener.onADClose();
        })) {
            listener.onError(new AdError(4014, "show failed"));
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
    }

    public boolean hasShown() { return shown; }
    /**
     * Fixed 0 here; the SDK reports the loaded ad's price.
     */
    public int getECPM() { return 0; }
    public String getECPMLevel() { return "0"; }
    public Map<String, Object> getExtraInfo() { return new HashMap<>(); }
    public void sendWinNotification(int price) {}
    public void sendLossNotification(int price, int reason, String adnId) {}
}
