// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
