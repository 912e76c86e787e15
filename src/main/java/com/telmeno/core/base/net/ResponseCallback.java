/*
 * A generic callback: onSuccess receives the parsed value of type T, and onFail receives only a
 * message.
 */
package com.telmeno.core.base.net;

/** The answer of an ad core request: the parsed response, or the failure's message. */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFail(String message);
}
