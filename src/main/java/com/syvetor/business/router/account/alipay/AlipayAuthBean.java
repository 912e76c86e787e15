/*
 * The constructor sets both public fields.
 */
package com.syvetor.business.router.account.alipay;

/** What an Alipay authorization gives: its auth code and the user id, sent on to the backend. */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(String authCode, String userId) {
        // The auth code is stored in aliOpenId, not in a field with its own name.
        this.aliOpenId = authCode;
        this.aliUserId = userId;
    }
}
