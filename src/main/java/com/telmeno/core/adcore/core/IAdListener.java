/*
 * Implemented by callers of AdWorker. The worker calls onAdLoaded or onAdFailed when a load ends,
 * and forwards the rest from its loaders.
 */
package com.telmeno.core.adcore.core;

/**
 * Events of one ad: loaded or failed, then shown, clicked, closed, and for videos the reward and the end.
 */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
