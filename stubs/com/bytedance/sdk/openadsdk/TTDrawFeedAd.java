// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(String codeId) { super(codeId); }

    /**
     * Both setters do nothing here.
     */
    public void setCanInterruptVideoPlay(boolean can) {}
    public void setActivityForDownloadApp(Activity activity) {}
}
