// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
