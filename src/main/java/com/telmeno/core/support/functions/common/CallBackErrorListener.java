/*
 * Receives the failed job's CommonResp with its code and message.
 */
package com.telmeno.core.support.functions.common;

/** Hears a backend job's failure. */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
