// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
// loadData(n): an empty code id has no ad (onNoAD); else n ads (onADLoaded).
package com.qq.e.ads.nativ;

import adsdkstub.AdStage;
import android.content.Context;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        AdStage.post(() -> {
            if (AdStage.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no fill"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData(posId));
            listener.onADLoaded(ads);
        });
    }
}
