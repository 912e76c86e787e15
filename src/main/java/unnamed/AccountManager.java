/*
 * Keeps the signed-in user's profile for the app. A lazily created singleton requests the profile
 * over the network, parses one field of the response into a UserInfo, and keeps it both in memory
 * and as JSON in user preferences. Listeners are then told of the result on the UI thread.
 * getUserInfo reads the in-memory copy first and falls back to parsing the stored JSON, so it
 * finds nothing until saveUserInfo has run in some earlier session or this one. Login flows are
 * delegated to LoginManager, and account-id changes go to analytics and preferences.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class AccountManager {

    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile AccountManager instance;

    private final IPushService pushService;
    /**
     * The in-memory profile. saveUserInfo sets it, and getUserInfo fills it lazily from
     * preferences; it is null until one of them succeeds.
     */
    private UserInfo userInfo;

    private AccountManager() {
        // The push service is resolved once per instance; saveUserInfo later binds the user
        // through it.
        this.pushService = RouterManager.getInstance().getPushService();
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                // A second check inside the lock, so two threads that both passed the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }

        return instance;
    }

    /**
     * The next getInstance builds a fresh manager, which has no cached profile and looks up the
     * push service again.
     */
    public static synchronized void release() {
        if (null != instance) {
            instance = null;
        }
    }

    /**
     * The listener may be null, as refreshUserInfo passes. Network success goes to
     * onUserInfoResponse and network errors go to notifyError. If building the request itself
     * throws, the failure is reported at once on the calling thread, not posted to the UI thread.
     */
    public void fetchUserInfo(final LoginListener listener) {
        try {
            ApiRequester.getInstance().requestSigned(response -> onUserInfoResponse(listener, response), error -> notifyError(listener, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onLoginFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void onUserInfoResponse(LoginListener listener, JSONObject response) {
        // optString gives an empty string when the key is absent, so a missing field shows up as a
        // failed parse below rather than as an exception.
        String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserInfo userInfo = JSON.parseObject(data, UserInfo.class);
        // A null parse result is reported as an error, and nothing is stored or refreshed.
        if (userInfo == null) {
            notifyError(listener, new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // The profile is stored before ActivationManager refreshes and before the listener runs,
        // so both see the new profile through getUserInfo.
        saveUserInfo(userInfo);
        ActivationManager.getInstance().refresh();

        final UserInfo userInfo1 = userInfo;
        if (listener != null) {
            ThreadUtils2.runOnUiThread(() -> notifySuccess(listener, userInfo1));
        }
    }

    /**
     * Callers only post this for a non-null listener.
     */
    private static void notifySuccess(LoginListener listener, UserInfo userInfo) {
        listener.onLoginSuccess(userInfo);
    }

    /**
     * With a null listener the error is dropped without any report.
     */
    private static void notifyError(LoginListener listener, VolleyError error) {
        if (listener != null) {
            ThreadUtils2.runOnUiThread(() -> deliverError(listener, error));
        }
    }

    private static void deliverError(LoginListener listener, VolleyError error) {
        // The listener receives only the error's message text, which can be null.
        listener.onLoginFailure(error.getMessage());
    }

    /**
     * Each callback is forwarded unchanged to the caller's listener, which must not be null
     * because none of the forwards check it.
     */
    public void authorize(Context context, StatusListener listener) {
        LoginManager.getInstance().loginWeixin(context, new StatusListener() {
            @Override
            public void onResult(ApiRequest result) {
                listener.onResult(result);
            }

            @Override
            public void onMessage(String message) {
                listener.onMessage(message);
            }

            @Override
            public void onReady() {
                listener.onReady();
            }
        });
    }

    /**
     * Same pass-through pattern as authorize, here for the Alipay success, failure and cancel
     * callbacks.
     */
    public void authorizeAlipay(Context context, AlipayAuthListener listener) {
        LoginManager.getInstance().loginAlipay(context, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                listener.onSuccess(bean);
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    private void initSdk() {
        AnalyticsHelper.doNothing();
        AdCoreContext.update("");
    }

    /**
     * Whatever is found, even null after the delayed retry, goes to onAccountChanged. Any
     * exception during the first read is printed and swallowed.
     */
    public void loadCache() {
        try {
            String userData = PreferenceStore.openSessionPrefs(AppHelper.getApp()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(userData)) {
                // Nothing stored yet: read once more after two seconds
                ThreadUtils2.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String userData = com.syvetor.business.utils.PreferenceStore.openSessionPrefs(AppHelper.getApp()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        AccountManager.this.onAccountChanged(userData);
                    }
                }, 2000L);
            } else {
                onAccountChanged(userData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty hook, so the loaded session data currently has no effect.
     */
    public void onAccountChanged(String userData) {
    }

    /**
     * A null id is ignored entirely. An empty id skips analytics but is still written. For
     * example, if the stored id is "42", calling with "42" sends no event but rewrites the value,
     * while "43" sends the event first.
     */
    public void trackUserId(final String userId) {
        if (userId == null) {
            return;
        }

        // The id is read before it is overwritten below, so the comparison is against the previous
        // account.
        final String oldUserId = RouterManager.getInstance().getAccountService().getAccountId();
        if (!TextUtils.isEmpty(userId) && !userId.equals(oldUserId)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);

                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PreferenceStore perfs = PreferenceStore.openUserPrefs(AppHelper.getApp());
        perfs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        perfs.commitEdits();
    }

    public UserInfo getUserInfo() {
        PreferenceStore perfs = PreferenceStore.openUserPrefs(AppHelper.getApp());
        if (userInfo == null) {

            // If nothing parses, the field stays null, and the next call reads preferences again.
            userInfo = JSON.parseObject(perfs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null), UserInfo.class);
        }

        return userInfo;
    }

    /**
     * The order is memory, then analytics profile, then preferences, then push binding on a
     * background thread. userInfo must be non-null, because its profile is read without a check.
     */
    private void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

        AnalyticsHelper.profileSetOnce2(userInfo.profile);

        PreferenceStore store = PreferenceStore.openUserPrefs(AppHelper.getApp());
        // Serialized with the same JSON library that getUserInfo uses to parse it back into
        // UserInfo.
        String userData = JSON.toJSON(userInfo).toString();
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userData);
        store.applyEdits();

        ThreadUtils2.runInBackground(pushService::bindUser);
    }
}
