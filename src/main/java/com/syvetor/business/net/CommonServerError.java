/*
 * The detail text goes to VolleyError, but getMessage answers the separately set message field,
 * which is null until setMessage. status and errorCode default to 0.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * A reply whose business codes tell of an error: status (the reply's processCode), error code and message.
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Because getMessage is overridden, callers and logs see the server's message, not the detail
     * passed to the constructor.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
