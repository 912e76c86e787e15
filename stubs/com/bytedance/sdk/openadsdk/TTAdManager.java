// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only.
// The type TTAdSdk.getAdManager() returns (its name is never written in the app's code).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {}

    /** The token a bid request carries: the slot's code id. */
    public String getBiddingToken(AdSlot slot, boolean serverBidding, int adType) {
        // The real SDK returns its own token instead.
        return slot.codeId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
