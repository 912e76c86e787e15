/*
 * Implements IAccountService mostly by delegating to the AccountManager singleton. The account id
 * and the activity channel are read and written directly in user preferences. init must run before
 * getAccountId or the channel methods, because they open preferences with the context it stores.
 * setAccountId writes through AccountManager and clears the local cache, so the next getAccountId
 * reloads the stored value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {

    private static final String KEY_ACTIVITY_CHANNEL = "activity_channel";
    /**
     * Cached id. While it is null or empty, each getAccountId re-reads preferences.
     */
    private String accountId;
    private Context appContext;

    @Override
    public void init(Context context) {
        // Keeps the application context rather than the given one, so a short-lived context is not
        // held by this service.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public String getAccountId() {
        if (TextUtils.isEmpty(accountId)) {
            PreferenceStore perfs = PreferenceStore.openUserPrefs(this.appContext);
            // The default is "". When no id is stored, the cache stays empty and every call reads
            // preferences again.
            accountId = perfs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }

        return accountId;
    }

    @Override
    public void setAccountId(String newId) {
        // trackUserId compares against getAccountId before it stores the new id. The cache is
        // cleared afterwards, so the stored value is picked up on the next read.
        AccountManager.getInstance().trackUserId(newId);
        accountId = null;
    }

    @Override
    public void authorize(Context context, StatusListener listener) {
        AccountManager.getInstance().authorize(context, listener);
    }

    @Override
    public void authorizeAlipay(Context context, AlipayAuthListener listener) {
        AccountManager.getInstance().authorizeAlipay(context, listener);
    }

    @Override
    public String getUserId() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.userId != null) {
            return userInfo.userId;
        }

        return null;
    }

    @Override
    public void refreshUserInfo() {
        // With a null listener the fetched profile is only stored, and errors go unreported.
        this.fetchUserInfo((LoginListener) null);
    }

    @Override
    public void fetchUserInfo(LoginListener listener) {
        AccountManager.getInstance().fetchUserInfo(listener);
    }

    @Override
    public UserInfo getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }

    @Override
    public String getAccessToken() {
        UserInfo userInfo = getUserInfo();
        // Null when no profile is cached or stored.
        return userInfo == null ? null : userInfo.accessToken;
    }

    @Override
    public String getToken() {
        return getAccessToken();
    }

    @Override
    public void login(LoginListener listener) {
        fetchUserInfo(listener);
    }

    @Override
    public String getActivityChannel() {
        // Returns "" when no channel has been saved.
        return PreferenceStore.openUserPrefs(this.appContext).getString(KEY_ACTIVITY_CHANNEL, "");
    }

    @Override
    public void setActivityChannel(String activityChannel) {
        PreferenceStore prefs = PreferenceStore.openUserPrefs(this.appContext);
        prefs.putString(KEY_ACTIVITY_CHANNEL, activityChannel);
        prefs.commitEdits();
    }
}
