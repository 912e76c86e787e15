/*
 * Immutable pair of a code and a message; Lombok's @Getter adds getCode and getMsg.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;

import lombok.Getter;

/** A backend answer's code and message; a failed request gives its HTTP status (-1 without one) and its message. */
@Getter
public class CommonResp {
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static CommonResp dealByVolleyError(VolleyError error) {
        // networkResponse is null when no answer came, as on a timeout, which gives -1; a 404
        // answer gives 404.
        return new CommonResp(error.networkResponse != null ? error.networkResponse.statusCode : -1, error.getMessage());
    }
}
