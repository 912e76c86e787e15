// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
// loadAD(): an empty code id has no ad (onNoAD); else the view holds the ad (onADReceive), exposed when it is first
// in a window (onADExposure); a tap is a click, its close control removes it (onADClosed).
package com.qq.e.ads.banner2;

import adsdkstub.AdStage;
import android.app.Activity;
import android.widget.FrameLayout;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * options and token are dropped, so a bid banner loads like a plain one.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> options,
                             String token) {
        this(activity, posId, listener);
    }

    /**
     * Ignored: the banner never reloads on an interval, as GDT's banner does.
     */
    public void setRefresh(int seconds) {}

    public void loadAD() {
        AdStage.post(() -> {
            if (AdStage.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no fill"));
                return;
            }
            removeAllViews();
            addView(AdStage.adView(getContext(), "Ad " + posId, listener::onADClicked, listener::onADExposure));
            AdStage.addClose(this, listener::onADClosed);
            listener.onADReceive();
        });
    }

    public int getECPM() { return 0; }
    public String getECPMLevel() { return "0"; }
    public Map<String, Object> getExtraInfo() { return new HashMap<>(); }
    /**
     * Does nothing, while GDT sends the bid result to its servers.
     */
    public void sendWinNotification(int price) {}
    public void sendLossNotification(int price, int reason, String adnId) {}
    public void destroy() { removeAllViews(); }
}
