/*
 * cate is passed through unchanged, and its meaning is left to the implementation.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/** The login the ad core asks for, told to a {@link LoginCallback}. */
public interface LoginExtras {
    void loginWithCallback(String cate, Context context, LoginCallback loginCallback);
}
