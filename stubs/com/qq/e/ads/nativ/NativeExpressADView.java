// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
// One template ad: render() fills the view (onRenderSuccess); exposed when first in a window; a tap is a click, its
// close control removes it (onADClosed).
package com.qq.e.ads.nativ;

import adsdkstub.AdStage;
import android.content.Context;
import android.widget.FrameLayout;
import com.qq.e.comm.pi.AdData;
import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The price is always 0 here; the SDK gives the bound ad's eCPM.
     */
    public AdData getBoundData() {
        return new AdData() {
            @Override public int getECPM() { return 0; }
            @Override public String getECPMLevel() { return "0"; }
        };
    }

    public Map<String, Object> getExtraInfo() { return new HashMap<>(); }
    /**
     * No-ops here; the SDK reports bid results.
     */
    public void sendWinNotification(int price) {}
    public void sendLossNotification(int price, int reason, String adnId) {}

    public void render() {
        removeAllViews();
        addView(AdStage.adView(getContext(), "Ad " + posId, () -> listener.onADClicked(this), null));
        AdStage.addClose(this, () -> listener.onADClosed(this));
        AdStage.whenShown(this, () -> listener.onADExposure(this));
        AdStage.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() { removeAllViews(); }
}
