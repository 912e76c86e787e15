/*
 * Only onResult does any work; the ready and message callbacks are ignored.
 */
package unnamed;

import com.syvetor.business.utils.LogUtils;

/**
 * A WeChat sign-in's listener that hands the signed-in user to the app: the user's data are bound to the account
 * through the main service, then the user info is fetched again. An error or a cancel ends the sign-in.
 */
public class AuthCallbackAdapter implements StatusListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onResult(ApiRequest result) {
        try {
            // On success the account service refreshes the user info, and a failed bind is only
            // logged; an exception thrown while starting the request is printed, so it never
            // reaches the caller.
            RouterManager.getInstance().getMainService().sendRequest(result,
                    response -> RouterManager.getInstance().getAccountService().refreshUserInfo(),
                    error -> LogUtils.logMessage(String.valueOf(error)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
