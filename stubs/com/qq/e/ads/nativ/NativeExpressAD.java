// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
// loadAD(n): an empty code id has no ad (onNoAD); else n template ad views (onADLoaded), each rendered on render().
package com.qq.e.ads.nativ;

import adsdkstub.AdStage;
import android.content.Context;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * The size is ignored here; the SDK renders the template ad at this size.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this(context, size, posId, listener);
    }

    /**
     * Ignored here, unlike the SDK, which applies it to video template ads.
     */
    public void setVideoOption(VideoOption option) {}

    public void loadAD(int count) {
        AdStage.post(() -> {
            if (AdStage.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no fill"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) views.add(new NativeExpressADView(context, posId, listener));
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onNoAD(AdError error);
    }
}
