/*
 * Holds the server's order fields as plain strings, one public field for each value.
 */
package com.syvetor.business.pay;

/**
 * A WeChat Pay order as the server hands it: what a PayReq is filled from.
 */
public class AppWXPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
