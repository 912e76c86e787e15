package com.syvetor.business.utils;

/**
 * Told when an image or animation has loaded or has failed to load.
 */
public interface LoadCallback {
    void onLoaded();

    void onFailed();
}
