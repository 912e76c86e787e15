/*
 * Runs an Alipay login in three stages. loginWithAlipay requests auth data through the router's
 * main service. handleAuthResponse pulls a Base64-encoded, compressed auth string out of the
 * result object and unpacks it. authorize runs the blocking AuthTask on a background thread and
 * maps its status and code to an outcome. Every outcome reaches the listener through
 * onAuthSuccess, onAuthCancel or onAuthFailure, which post to the UI thread and skip a null
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AlipayAuthResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝授权登录助手类。
 *
 * <p>封装支付宝授权登录的完整流程，包括获取授权信息、调用支付宝授权 SDK、
 * 解析授权结果等步骤。</p>
 */
public class AlipayAuthHelper {

    /** 日志标签 */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * The three status constants are compared with AlipayAuthResult's resultStatus in authorize
     * and pick the success, cancel and failure branches.
     */
    private static final String RESULT_STATUS_OK = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_STATUS_CANCEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_STATUS_FAILED = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String RESPONSE_KEY_RESULT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * The success code counts only together with the OK status; the failed code is checked only
     * when the status matches none of the three constants.
     */
    private static final String AUTH_CODE_SUCCESS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String AUTH_CODE_FAILED = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String AUTH_INFO_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 执行支付宝授权登录流程。
     *
     * <p>先获取授权信息，再解码后调用支付宝 SDK 进行授权，最后解析结果并回调。</p>
     *
     * @param activity Activity 上下文
     * @param listener 支付宝授权监听器
     */
    public static void loginWithAlipay(Activity activity, AlipayAuthListener listener) {
        // The request is asynchronous: responses go to handleAuthResponse and network errors go to
        // onVolleyError.
        try {
            RouterManager.getInstance().getMainService().sendDefaultRequest(
                    response -> handleAuthResponse(listener, activity, response),
                    error -> onVolleyError(listener, error));
        } catch (Exception e) {
            // Only exceptions thrown while issuing the request reach this catch, and they become a
            // failure callback.
            e.printStackTrace();
            onAuthFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理支付宝授权请求返回的数据。
     *
     * <p>解析授权 JSON、解码授权信息、调用支付宝 SDK 获取授权结果，
     * 并根据结果状态回调监听器。</p>
     *
     * @param listener 支付宝授权监听器
     * @param activity Activity 上下文
     * @param response 授权请求返回的 JSON 数据
     */
    private static void handleAuthResponse(AlipayAuthListener listener, Activity activity, JSONObject response) {
        JSONObject resultObj = response.optJSONObject(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + response.toString());

        // A response without the result object fails at once, before any decoding.
        if (resultObj == null) {
            onAuthFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String encodedAuthInfo = resultObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // An empty auth string fails before Base64 decoding is attempted.
        if (TextUtils.isEmpty(encodedAuthInfo)) {
            onAuthFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 解码授权信息
        byte[] decodedBytes = com.syvetor.base.utils.CompressUtils.decompress(Base64.decode(encodedAuthInfo, Base64.DEFAULT));
        // The bytes are first Base64-decoded, then decompressed, and finally read as UTF-8 to give
        // the auth info string for the SDK.
        String authInfoStr = new String(decodedBytes, StandardCharsets.UTF_8);
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + authInfoStr);
        // authorize calls the blocking authV2, so it runs in the background; the on* helpers post
        // its result back to the UI thread.
        ThreadUtils2.runInBackground(() -> authorize(listener, activity, authInfoStr));
    }

    /**
     * 调用支付宝授权（阻塞，在后台线程运行），解析结果并回调。
     */
    private static void authorize(AlipayAuthListener listener, Activity activity, String authInfoStr) {
        // 调用支付宝授权
        AuthTask authTask = new AuthTask(activity);
        Map<String, String> authResult = authTask.authV2(authInfoStr, true);
        AlipayAuthResult parsedResult = new AlipayAuthResult(authResult, true);

        String resultStatus = parsedResult.getResultStatus();
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + parsedResult.getAuthCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + parsedResult.getUserId());

        // Success needs both the OK status and the success result code. Either one alone falls
        // through to the branches below.
        if (TextUtils.equals(resultStatus, RESULT_STATUS_OK)
                && TextUtils.equals(parsedResult.getResultCode(), AUTH_CODE_SUCCESS)) {

            // A success status that lacks the auth code or the user id is still reported as
            // failure, so the listener never gets a bean with an empty field.
            if (TextUtils.isEmpty(parsedResult.getAuthCode()) || TextUtils.isEmpty(parsedResult.getUserId())) {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                onAuthFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            AlipayAuthBean authBean = new AlipayAuthBean(parsedResult.getAuthCode(), parsedResult.getUserId());
            onAuthSuccess(listener, authBean);

        } else if (TextUtils.equals(resultStatus, RESULT_STATUS_CANCEL)) {
            onAuthCancel(listener);
        } else if (TextUtils.equals(resultStatus, RESULT_STATUS_FAILED)) {
            onAuthFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(parsedResult.getResultCode(), AUTH_CODE_FAILED)) {
            onAuthFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Any other combination, for example an unknown status with an unknown code, ends as a
            // generic failure.
            onAuthFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley 请求错误回调，将错误信息转发给监听器。
     */
    private static void onVolleyError(AlipayAuthListener listener, VolleyError error) {
        // The Volley message is passed on unchanged and can be null, because Throwable.getMessage
        // may return null.
        onAuthFailure(listener, error.getMessage());
    }

    private static void onAuthSuccess(AlipayAuthListener listener, AlipayAuthBean bean) {
        if (listener != null) {
            ThreadUtils2.runOnUiThread(() -> listener.onSuccess(bean));
        }
    }

    private static void onAuthCancel(AlipayAuthListener listener) {
        if (listener != null) {
            ThreadUtils2.runOnUiThread(listener::onCancel);
        }
    }

    private static void onAuthFailure(AlipayAuthListener listener, String message) {
        if (listener != null) {
            ThreadUtils2.runOnUiThread(() -> listener.onFailure(message));
        }
    }
}
