/*
 * Receives the typed result of a job that succeeded; CoinApi takes one per call.
 */
package com.telmeno.core.support.functions.common;

/** Hears the result of a backend job. */
public interface CallBackListener<T> {
    void onSuccess(T result);
}
