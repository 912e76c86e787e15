/*
 * A Volley error carrying the server's own code and message, which are filled through setters
 * after construction.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * An error answered by the server: its code and message.
 */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns this class's field rather than VolleyError's message, so it is null until setMessage
     * runs; errorCode stays 0 until set.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
