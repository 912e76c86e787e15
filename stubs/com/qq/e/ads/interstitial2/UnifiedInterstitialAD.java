// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
// loadAD()/loadFullScreenAD(): an empty code id has no ad (onNoAD); show(Activity)/showFullScreenAD(Activity) show it
// over that activity (onADOpened, onADExposure, video start); a tap is a click, its close control ends the video and
// closes it. An activity that can't show it: onRenderFail.
package com.qq.e.ads.interstitial2;

import adsdkstub.AdStage;
import android.app.Activity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> options, String token) {
        this(activity, posId, listener);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Ignored here; the SDK applies these options to the ad's video.
     */
    public void setVideoOption(VideoOption option) {}

    public void loadAD() {
        AdStage.post(() -> {
            if (AdStage.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no fill"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        if (!loaded || !AdStage.showOver(activity, "Ad " + posId, listener::onADClicked, () -> {
            if (mediaListener != null) mediaListener.onVideoComplete();
            listener.onADClosed();
        })) {
            listener.onRenderFail();
            return;
        }
        loaded = false;
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) mediaListener.onVideoStart();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    /**
     * Fixed here, while the SDK reports the loaded ad's price.
     */
    public int getECPM() { return 0; }
    public String getECPMLevel() { return "0"; }
    public Map<String, Object> getExtraInfo() { return new HashMap<>(); }
    /**
     * Bid results go nowhere here; the SDK reports them to its server.
     */
    public void sendWinNotification(int price) {}
    public void sendLossNotification(int price, int reason, String adnId) {}
    public void destroy() {}
}
