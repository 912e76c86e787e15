/*
 * Implements the main module's service interface: it sets up the event bus at startup, forwards
 * network requests to the ApiService singleton, and keeps login and user data in a preference
 * store. ensureLogin logs in through the account service only when the token is empty or
 * ConfigManager reports stale data. fetchLoginInfo then posts device info, and handleGiftResponse
 * stores the returned profile, count and limit before calling back. syncUserInfo runs through
 * fetchUserInfo to saveUserInfo, which sets PrejudgeHandler's flag and writes the subsidy flags,
 * withdrawn balance, nickname and a one-time registration record. Callbacks are run through
 * ThreadUtils2.runOnMain and are skipped when the callback is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.PrejudgeHandler;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugPageLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONObject;

/**
 * Holds no fields, so every method works only through singletons and shared preferences, and any
 * two instances behave the same.
 */
public class MainServiceImpl implements IMainService {
    @Override
    public void init(Context context) {
        try {
            // the app's subscriber indexes handed to the bus before its first use
            EventBus.builder().addIndex(new MainSubscriberIndex()).addIndex(new WebSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // the bus was used already: it finds subscribers by reflection
            LogUtils.logMessage(e.getMessage());
        }
    }
    @Override
    public View createDebugView(Context context) {
        return new DebugItem(context);
    }
    @Override
    public void fetchData(ApiRequest request) {
        try {
            // The success listener is empty, so the response body is dropped and only Volley
            // errors are logged. An exception thrown while building or queueing the request is
            // printed and not rethrown, so callers never see it.
            ApiService.getInstance().postKeyedRequest(request, response -> {

            }, error -> logVolleyError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static void logVolleyError(VolleyError error) {
        LogUtils.logMessage(error.toString());
    }
    @Override
    public void sendRequest(ApiRequest request, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception {
        // Unlike fetchData, this lets exceptions from ApiService reach the caller, and both
        // listeners belong to the caller.
        ApiService.getInstance().postUserInfo(request, response, error);
    }

    @Override
    public void sendAlipayRequest(AlipayAuthBean request, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception {
        ApiService.getInstance().postAlipayAuth(request, response, error);
    }

    @Override
    public void sendDefaultRequest(Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception {
        ApiService.getInstance().postBaseRequest(response, error);
    }

    @Override
    public void refresh() {
        // Passing null runs the whole login and profile refresh with nobody told of the outcome,
        // and login failures are dropped.
        ensureLogin(null);
    }

    @Override
    public void ensureLogin(GiftCallback callback) {
        // A login is forced when no token is stored or ConfigManager.isStale() is true. For
        // example, an existing token with stale config still logs in again. Otherwise the profile
        // request is sent at once.
        if (TextUtils.isEmpty(RouterManager.getInstance().getAccountService().getToken())
                || ConfigManager.getInstance().isStale()) {
            RouterManager.getInstance().getAccountService().login(new LoginListener() {
                @Override
                public void onLoginSuccess(UserInfo userInfo) {
                    // The returned userInfo is not used. Success only chains into the profile
                    // request, so the callback hears nothing until that second request finishes.
                    fetchLoginInfo(callback);
                }

                @Override
                public void onLoginFailure(String errorMsg) {
                    if (callback != null) {
                        ThreadUtils2.runOnMain(() -> {
                            callback.onFailure(errorMsg);
                        });
                    }
                }
            });
        } else {
            fetchLoginInfo(callback);
        }
    }

    @Override
    public void syncUserInfo() {
        fetchUserInfo();
    }

    private void fetchLoginInfo(GiftCallback callback) {
        try {
            // Both outcomes go to static helpers with the same callback, so every result of the
            // posted request reaches it.
            ApiService.getInstance().postWithDeviceInfo(response -> handleGiftResponse(callback, response), error -> notifyFailure(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            // If posting throws, the callback still gets a failure with a fixed decoded message
            // instead of waiting forever.
            if (callback != null) {
                ThreadUtils2.runOnMain(() -> {
                    callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            }
        }
    }

    private static void handleGiftResponse(GiftCallback callback, JSONObject response) {
        // The profile is parsed with fastjson from a string field nested in the response. Success
        // requires a parsed object with a non-null profileId. Anything else goes to the failure
        // branch.
        GiftResponse giftResponse = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), GiftResponse.class);
        if (giftResponse != null && giftResponse.profileId != null) {
            PreferenceStore prefs = PreferenceStore.openUserPrefs(AppHelper.getApp());
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftResponse.profileId);
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftResponse.profileName);
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftResponse.profileLabel);
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftResponse.profileCode);
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftResponse.profileExtra);
            // All five profile strings are committed together before count and limit go to
            // ConfigManager.
            prefs.commitEdits();
            ConfigManager.getInstance().saveCount(giftResponse.count);
            ConfigManager.getInstance().setLimit(giftResponse.limit);
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftResponse.count);
            if (callback != null) {
                ThreadUtils2.runOnMain(() -> {
                    callback.onSuccess(giftResponse);
                });
            }
        } else if (callback != null) {
            // A response without a profileId reports a fixed decoded message and stores nothing.
            ThreadUtils2.runOnMain(() -> {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

    private static void notifyFailure(GiftCallback callback, VolleyError error) {
        if (callback != null) {
            ThreadUtils2.runOnMain(() -> callback.onFailure(error.getMessage()));
        }
    }

    private void fetchUserInfo() {
        try {
            // Only a failure to post resets PrejudgeHandler's flag. A Volley error afterwards is
            // just logged and leaves the flag as it was.
            ApiService.getInstance().postRaw(response -> saveUserInfo(response), error -> logUserInfoError(error));
        }catch (Exception e) {
            e.printStackTrace();
            PrejudgeHandler.setFlag(false);
        }
    }

    private static void saveUserInfo(JSONObject response) {
        // Boxed nulls stand for a missing user object. When the object is present, org.json's
        // optBoolean returns false and optLong returns 0 for absent keys, so these stay null only
        // if the whole object is missing.
        Boolean phoneSubsidyActive = null;
        Boolean alipaySubsidyActive = null;
        Long balanceWithdrawn = null;
        String nickname = "";
        JSONObject userJson = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (userJson != null) {
            phoneSubsidyActive = userJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            alipaySubsidyActive = userJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            balanceWithdrawn = userJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            nickname = userJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        PreferenceStore prefs = PreferenceStore.openUserPrefs(AppHelper.getApp());
        if (phoneSubsidyActive != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + phoneSubsidyActive);
            // The flag follows the response, and it becomes false when the user object is absent.
            PrejudgeHandler.setFlag(phoneSubsidyActive);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), phoneSubsidyActive);
        } else {
            PrejudgeHandler.setFlag(false);
        }
        if (alipaySubsidyActive != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + alipaySubsidyActive);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), alipaySubsidyActive);
        }
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + balanceWithdrawn);
        // A zero or missing balance is saved as a fixed decoded value. Any other value is saved as
        // its decimal text, so 1500 becomes "1500".
        if (balanceWithdrawn == null || balanceWithdrawn == 0L) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(balanceWithdrawn));
        }
        // An empty nickname skips both the registration record and the nickname write.
        if (!TextUtils.isEmpty(nickname)) {
            // First time only: record the registration date and source
            if (TextUtils.isEmpty(prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                String registerDate;
                int registerSource;
                // With ConfigManager.hasKey() true, the source is 2 and the date is yesterday;
                // otherwise the source is 1 and the date is today. For example, on the 10th with a
                // key, the stored date is the 9th.
                if (ConfigManager.getInstance().hasKey()) {
                    registerSource = 2;
                    registerDate = DateUtils.formatDateOnly(DateUtils.addDays(new Date(), -1));
                } else {
                    registerSource = 1;
                    registerDate = DateUtils.formatDateOnly(new Date());
                }
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), registerDate);
                prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), registerSource);
                // A third value is reset to 0 together with the first registration record.
                prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + registerDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + registerSource + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), nickname);
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + nickname);
        }
        // One commit covers every write above. When the user object is missing, that is the
        // balance default alone, since the flag change goes to PrejudgeHandler and not to the
        // store.
        prefs.commitEdits();
    }

    private static void logUserInfoError(VolleyError error) {
        // The error itself is not used. Only fixed decoded tag and message text are logged.
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showNoNetwork(Context context, NoNetworkCallback callback) {
        NoNetworkDialog.showNoNetworkDialog(context, callback);
    }

    @Override
    public void sendRequestByUrl(String url, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception {
        ApiService.getInstance().postWithValue(url, response, error);
    }

    @Override
    public boolean isMainActivityInStack() {
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public void requestById(int requestId) {
        try {
            // Like fetchData, the response is ignored, Volley errors are logged, and exceptions
            // thrown while posting are printed and not rethrown.
            ApiService.getInstance().postWithCode(requestId, response -> {

            }, error -> logError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logError(VolleyError error) {
        LogUtils.logMessage(error.toString());
    }

    private static void showPasswordDialog(Activity activity) {
        // The debug page can only be opened through the dialog's callback.
        PasswordDialog passwordDialog = new PasswordDialog(activity, () -> {
            openDebugPage(activity);
        });
        passwordDialog.show();
    }

    private static void openDebugPage(Activity activity) {
        DebugPageLauncher.launch(activity);
    }

    @Override
    public void showPasswordDialogAsync(Activity activity) {
        // Android dialogs must be shown on the UI thread, so this entry point hands the work to
        // ThreadUtils2.runOnMain.
        ThreadUtils2.runOnMain(() -> showPasswordDialog(activity));
    }

    @Override
    public boolean isMainActivityTop(){
        Activity activity = ActivityUtils.getTopActivity();
        if(activity==null){
            return false;
        }
        // The check compares exact classes, so a subclass of MainActivity on top returns false.
        // isMainActivityInStack, by contrast, accepts MainActivity anywhere in the stack.
        return MainActivity.class.equals(activity.getClass());
    }
}
