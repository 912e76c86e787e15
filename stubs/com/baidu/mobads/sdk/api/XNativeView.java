// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public class XNativeView extends View {
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    /**
     * These setters ignore their values here, unlike the real view's progress bar.
     */
    public void setShowProgress(boolean show) {}
    public void setProgressBarColor(int color) {}
    public void setProgressBackgroundColor(int color) {}
    public void setProgressHeightInDp(int dp) {}

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    /** Draws nothing: the video player is not rebuilt. */
    public void render() {}
}
