/*
 * Declares a success callback and a failure callback, neither carrying data.
 */
package com.syvetor.vipgift;

/** LaunchActivity's result of the device activation. */
public interface ActivateCallback {
    void onSuccess();

    void onFailure();
}
