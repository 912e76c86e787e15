/*
 * Sign-in and binding report their outcome through the same AlipayAuthListener type.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthListener;

/** Alipay sign-in and binding. */
public interface LoginProvider {
    void loginAlipay(Context context, AlipayAuthListener listener);

    void bindAlipay(Context context, AlipayAuthListener listener);
}
