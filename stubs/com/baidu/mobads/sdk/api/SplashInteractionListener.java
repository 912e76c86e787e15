// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdFailed(String message);
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onLpClosed();
    void onAdPresent();
    void onAdDismissed();
    void onAdClick();
}
