/*
 * Wraps the Umeng share SDK for Weixin OAuth. fetchWeixinUserInfo requests platform user info and
 * copies eleven map entries into an ApiRequest that it passes to onResult. revokeWeixinAuth
 * deletes the Weixin authorization and reports completion as onResult with null. In both methods
 * errors go to onMessage and cancels go to onReady, so onReady means cancellation in this flow.
 * Each callback skips a null listener, and onStart is ignored.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信授权登录助手类。
 *
 * <p>封装微信 OAuth 授权流程（获取用户信息和撤销授权），
 * 通过 UMShareAPI 回调统一处理授权结果。</p>
 */
public class WeixinAuthHelper {

    /**
     * 获取微信用户信息（OAuth 授权登录）。
     *
     * <p>调用 UMShareAPI 获取微信平台用户信息，并将结果通过回调传递给监听器。</p>
     *
     * @param activity Activity 上下文
     * @param listener 状态监听器，接收授权结果
     */
    public static void fetchWeixinUserInfo(Activity activity, StatusListener listener) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (listener != null) {
                    // Each field is read from the map by its own decoded key. A key that is
                    // missing leaves that field null, because Map.get returns null for it.
                    ApiRequest request = new ApiRequest();
                    request.id = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    request.name = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    request.info = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    request.key = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    request.extra = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    request.detail = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    request.tag = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    request.eighthValue = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    request.ninthValue = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    request.tenthValue = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    request.eleventhValue = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // onResult is called once, after all eleven fields are filled.
                    listener.onResult(request);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // The message is built as decoded prefix, error code, decoded separator, then
                    // the throwable's message, or an empty string when the throwable is null. For
                    // example, code 2 with message "x" gives prefix + "2" + separator + "x".
                    listener.onMessage(new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(throwable != null ? throwable.getMessage() : "").toString());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    // A cancel carries no message; LoginManager's adapter maps onReady to
                    // onLoginFinish.
                    listener.onReady();
                }
            }
        });
    }

    /**
     * 撤销微信授权。
     *
     * <p>调用 UMShareAPI 解除微信平台的 OAuth 授权，
     * 解除成功回调 onResult，失败回调 onMessage。</p>
     *
     * @param activity Activity 上下文
     * @param listener 状态监听器，接收撤销结果
     */
    public static void revokeWeixinAuth(Activity activity, StatusListener listener) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (listener != null) {
                    // Revocation returns no user data, so listeners must accept a null request on
                    // success.
                    listener.onResult((ApiRequest) null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // The error code and the throwable are dropped; only a fixed decoded message
                    // is reported.
                    listener.onMessage(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }
}
