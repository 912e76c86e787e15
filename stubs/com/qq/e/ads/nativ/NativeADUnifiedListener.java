// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;
import java.util.List;

public interface NativeADUnifiedListener {
    void onNoAD(AdError error);
    void onADLoaded(List<NativeUnifiedADData> ads);
}
