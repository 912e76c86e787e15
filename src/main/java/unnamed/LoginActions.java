/*
 * Each action reports its outcome through the StatusListener it is given.
 */
package unnamed;

import android.content.Context;

/** WeChat sign-in and sign-out. */
public interface LoginActions {
    void loginWeixin(Context context, StatusListener listener);

    void logoutWeixin(Context context, StatusListener listener);
}
