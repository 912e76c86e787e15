/*
 * Exercises LoginManager's Alipay and WeChat sign-in without any network. IMainService is replaced
 * by a dynamic Proxy that either answers a request or records it. AuthTask and UMShareAPI are
 * given canned results. Listener callbacks are appended to heard, so each test asserts what the
 * login handed on. Debug mode is switched on around each login and always switched off in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.Response;
import com.blankj.utilcode.util.Utils;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.main.IMainService;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * Filled by listener callbacks, which may arrive through the main looper, and polled by
     * awaitHeard.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    @SuppressWarnings("unchecked")
    public void alipaySignInHandsOnTheUserItGotOrItsFailure() throws Exception {
        UpdateDownloadTest.setAppCallback(RuntimeEnvironment.getApplication());
        // the backend's sign-in order, compressed and in Base64, under its (hidden, "") names
        String order = Base64.encodeToString(CompressUtils.compress("order".getBytes(), 3), Base64.DEFAULT);
        JSONObject reply = new JSONObject().put("", new JSONObject().put("", order));
        // Only sendDefaultRequest is answered, by calling its first argument as the response
        // listener synchronously with the reply. Every other method returns null.
        RouterManager.getInstance().addProvider(IMainService.class, (IMainService) Proxy.newProxyInstance(
                IMainService.class.getClassLoader(), new Class<?>[]{IMainService.class}, (p, m, a) -> {
                    if (m.getName().equals("sendDefaultRequest")) {
                        ((Response.Listener<JSONObject>) a[0]).onResponse(reply);
                    }
                    return null;
                }));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlipayAuthListener listener = new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                // The expected "A1/U1" shows that the auth_code value becomes aliOpenId and
                // user_id becomes aliUserId.
                heard.add(bean.aliOpenId + "/" + bean.aliUserId);
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onFailure(String message) {
                heard.add("failure");
            }
        };
        AdSwitchUtils.setDebug(true); // the "Alipay installed" gate names its package (hidden); debug mode passes it
        try {
            // success: status and result code equal the expected ones (hidden, "")
            AuthTask.setResult(Map.of("resultStatus", "", "result", "result_code=&auth_code=\"A1\"&user_id=\"U1\""));
            LoginManager.getInstance().loginAlipay(activity, listener);
            // loginAlipay reports asynchronously, so the test waits for the first callback before
            // the next login.
            awaitHeard(1);
            // With no auth result, the second login must end in onFailure rather than onCancel.
            AuthTask.setResult(null);
            LoginManager.getInstance().loginAlipay(activity, listener);
            awaitHeard(2);
        } finally {
            AdSwitchUtils.setDebug(false);
        }
        assertEquals(List.of("A1/U1", "failure"), heard);
    }

    @Test
    public void theAdCoreLoginBindsTheWeChatUserItGot() {
        Application app = RuntimeEnvironment.getApplication();
        UpdateDownloadTest.setAppCallback(app);
        Utils.init(app);
        RouterManager.getInstance().addProvider(IMainService.class, (IMainService) Proxy.newProxyInstance(
                IMainService.class.getClassLoader(), new Class<?>[]{IMainService.class}, (p, m, a) -> {
                    if (m.getName().equals("sendRequest")) {
                        // Records the id of each ApiRequest sent. The expected "bind openid-7"
                        // shows that the id is the openid from the WeChat platform info.
                        heard.add("bind " + ((ApiRequest) a[0]).id);
                    }
                    return null;
                }));
        Robolectric.buildActivity(Activity.class).setup();
        // The single entry is the WeChat user data the login receives, carrying the openid that
        // should be bound.
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, Collections.singletonMap("", "openid-7"));
        AdSwitchUtils.setDebug(true); // the "WeChat installed" gate names its package (hidden); debug mode passes it
        try {
            // as the ad core's login hook (MainAppInitializer.requestLogin) asks, with the application as context
            LoginManager.getInstance().loginWithCallback("", app, null);
        } finally {
            AdSwitchUtils.setDebug(false);
            // Cleared so no later test signs in with this user.
            UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, null);
        }
        // No wait is made, so the bind request must already have been sent when loginWithCallback
        // returns.
        assertEquals(List.of("bind openid-7"), heard);
    }

    /**
     * Polls up to 1000 times at 10 ms, about 10 seconds, draining the main looper each pass so
     * posted callbacks run. It returns without failing when time runs out and leaves the assertion
     * to report it.
     */
    private void awaitHeard(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && heard.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
