// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
// fetchAdOnly(): an empty code id has no ad (onNoAD); else onADLoaded. showAd(container) needs a container in a
// window (else onNoAD); it puts the ad there (onADPresent, onADExposure): a tap is a click, its close control ends the
// countdown (onADTick(0), onADDismissed).
package com.qq.e.ads.splash;

import adsdkstub.AdStage;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        AdStage.post(() -> {
            if (AdStage.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no fill"));
                return;
            }
            loaded = true;
            // fetchDelay only shifts the expiry time here; in the SDK it is the fetch timeout.
            listener.onADLoaded(System.currentTimeMillis() + fetchDelay);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null || !container.isAttachedToWindow()) {
            listener.onNoAD(new AdError(4005, "show failed"));
            return;
        }
        loaded = false;
        FrameLayout ad = new FrameLayout(context);
        ad.addView(AdStage.adView(context, "Ad " + posId, listener::onADClicked, null));
        // Only the close control ends the ad here; in the SDK a countdown ticks and ends it on its
        // own.
        AdStage.addClose(ad, () -> {
            listener.onADTick(0);
            listener.onADDismissed();
        });
        container.addView(ad);
        listener.onADPresent();
        listener.onADExposure();
    }

    public int getECPM() { return 0; }
    public String getECPMLevel() { return "0"; }
    public Map<String, Object> getExtraInfo() { return new HashMap<>(); }
    public void sendWinNotification(int price) {}
    public void sendLossNotification(int price, int reason, String adnId) {}
}
