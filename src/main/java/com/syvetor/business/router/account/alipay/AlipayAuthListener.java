/*
 * On success it passes a bean, on cancel nothing, and on failure a message.
 */
package com.syvetor.business.router.account.alipay;

/** The answer of an Alipay authorization. */
public interface AlipayAuthListener {
    void onSuccess(AlipayAuthBean bean);

    void onCancel();

    void onFailure(String message);
}
