/*
 * Failure carries a message text only.
 */
package unnamed;

/** The answer of a login or a user-info fetch. */
public interface LoginListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailure(String errorMsg);
}
