/*
 * Passes the given bean's aliOpenId and aliUserId to the superclass constructor, so the bean must
 * not be null.
 */
package com.telmeno.core.base.beans.ali;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;

/** The ad core's name for an Alipay sign-in's result: the app's AlipayAuthBean (auth code, user id). */
public class AliLoginResult extends AlipayAuthBean {
    public AliLoginResult(AlipayAuthBean bean) {
        super(bean.aliOpenId, bean.aliUserId);
    }
}
