/*
 * Lombok @Data generates the accessors; UserService fills this by parsing the login reply with
 * fastjson.
 */
package com.telmeno.core.base.beans.wx;

import lombok.Data;

/**
 * The WeChat login result of the user: user id, and the city and IP the server located the user in.
 */
@Data
public class WxUserLoginResult {
    private String userId;
    private String currentCity;
    private String currentIp;
}
