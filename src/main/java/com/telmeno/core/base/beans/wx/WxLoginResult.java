/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for resultCode.
 */
package com.telmeno.core.base.beans.wx;

import lombok.Data;

/** A WeChat authorization's result: code 0 when the user authorized, -1 on an error, -2 when cancelled. */
@Data
public class WxLoginResult {
    private int resultCode;
}
