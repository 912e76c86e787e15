/*
 * Provides one singleton entry point for login actions. Each login method first turns the given
 * context into an Activity, falling back to PageTracker's top activity, and returns with no
 * callback when neither exists. It then runs a permission helper check and delegates to
 * WeixinAuthHelper or AlipayAuthHelper. loginWithCallback wraps loginWeixin in an adapter so that
 * a LoginCallback learns when a Weixin attempt ends through error or cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.vipgift.StringDecoder;

/**
 * 登录管理器（统一入口）。
 *
 * <p>实现 {@link LoginProvider}、{@link LoginActions}、{@link LoginExtras}
 * 三个接口，提供统一的登录 API。</p>
 */
public class LoginManager implements LoginProvider, LoginActions, LoginExtras {

    private LoginManager() {
    }

    /**
     * 获取单例实例。
     *
     * <p>使用静态内部类持有单例，保证线程安全和延迟加载。</p>
     *
     * @return LoginManager 全局唯一实例
     */
    public static LoginManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 单例持有者（静态内部类模式，保证线程安全）。
     */
    private static class Holder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    /**
     * 使用微信 OAuth 进行登录。
     *
     * <p>执行前检查 Activity 有效性，{@link AppHelper#isMicGranted} 校验未通过时回调错误信息。</p>
     *
     * @param context Activity 上下文
     * @param listener 状态监听器，接收登录结果
     */
    @Override
    public void loginWeixin(Context context, StatusListener listener) {
        // 前置校验：无效上下文直接返回
        if (context == null) {
            return;
        }
        // A context that is not itself an Activity, such as a wrapper, is resolved here; a null
        // result triggers the top-activity fallback.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = PageTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // The listener must be non-null here, because it is called without a check when the
        // permission test fails.
        if (!AppHelper.isMicGranted(activity)) {
            listener.onMessage(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        WeixinAuthHelper.fetchWeixinUserInfo(activity, listener);
    }

    /**
     * 注销微信授权。
     *
     * @param context Activity 上下文
     * @param listener 状态监听器，接收注销结果
     */
    @Override
    public void logoutWeixin(Context context, StatusListener listener) {
        // 前置校验：无效上下文直接返回
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = PageTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Logout runs no permission check; only an Activity is required.
        WeixinAuthHelper.revokeWeixinAuth(activity, listener);
    }

    /**
     * 使用支付宝进行登录。
     *
     * <p>{@link AppHelper#isStorageGranted} 校验未通过时回调错误信息。</p>
     *
     * @param context Activity 上下文
     * @param listener 支付宝授权监听器，接收授权结果
     */
    @Override
    public void loginAlipay(Context context, AlipayAuthListener listener) {
        // 前置校验：无效上下文直接返回
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = PageTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // This check takes no context. On failure, onFailure is called directly on the calling
        // thread rather than being posted to the UI thread as in AlipayAuthHelper.
        if (!AppHelper.isStorageGranted()) {
            listener.onFailure(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AlipayAuthHelper.loginWithAlipay(activity, listener);
    }

    /**
     * 使用微信带回调的登录。
     *
     * <p>校验通过后委托给 {@link LoginActions#loginWeixin} 执行实际登录逻辑，
     * 授权出错或取消时通知 LoginCallback。</p>
     *
     * @param cate 通道标识
     * @param context Activity 上下文
     * @param loginCallback 登录状态回调
     */
    @Override
    public void loginWithCallback(String cate, final Context context, final LoginCallback loginCallback) {
        // When the check fails the method returns silently, with no onLoginStart and no
        // onLoginFinish. loginWeixin repeats the same check later.
        if (!AppHelper.isMicGranted(context)) {
            return;
        }

        if (loginCallback != null) {
            // onLoginStart fires before loginWeixin runs. If loginWeixin then finds no Activity,
            // it returns without calling the adapter, so onLoginFinish is not called.
            loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }

        loginWeixin(context, new AuthCallbackAdapter() {

            @Override
            public void onResult(ApiRequest response) {
                // A successful result is only forwarded to the adapter; onLoginFinish is sent only
                // on error or cancel.
                super.onResult(response);
            }

            @Override
            public void onMessage(String message) {
                // 授权出错，通知 loginCallback 登录结束
                super.onMessage(message);
                if (loginCallback != null) {
                    loginCallback.onLoginFinish();
                }
            }

            @Override
            public void onReady() {
                // 授权取消，通知 loginCallback 登录结束
                super.onReady();
                if (loginCallback != null) {
                    loginCallback.onLoginFinish();
                }
            }
        });
    }

    /**
     * 支付宝账号绑定（空实现）。
     *
     * @param context Activity 上下文
     * @param listener 支付宝授权监听器
     */
    @Override
    public void bindAlipay(Context context, AlipayAuthListener listener) {
    }
}
