/*
 * Process-wide access point for module services: the typed getters look a service up through
 * getProvider, which resolves a path with ARouter and caches the result, or, when the path is
 * empty, returns a service registered with addProvider under its class. The push getter falls back
 * to a logging-only stub, so callers never receive null for it. setAppCallback must come before
 * any addProvider call, since registration initialises each service with the Application taken
 * from that callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppCallback;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class RouterManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RouterManager instance;
    /**
     * Keyed by route path; holds whatever navigation returned, including null.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();
    /**
     * Filled only by addProvider and read only for empty paths.
     */
    private final HashMap<Class<?>, IProvider> typedProviders = new HashMap<>();

    public static RouterManager getInstance() {
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null)
                    instance = new RouterManager();
            }
        }
        return instance;
    }

    /**
     * 获取账号服务
     */
    public IAccountService getAccountService() {
        // Returns null if no provider is found under the path or type.
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IAccountService.class);
    }

    /**
     * 获取应用服务
     */
    public IAppService getAppService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IAppService.class);
    }

    /**
     * 获取推送服务
     */
    public IPushService getPushService() {

        // 推送服务未接入时，返回只打印日志的替补实现
        IPushService iPushService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IPushService.class);
        // A new stub is built on every call while no provider exists; it is not cached, so a
        // provider registered later is found on the next call.
        if (iPushService == null) {
            iPushService = new IPushService() {

                @Override
                public void preInit(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void afterInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void beforePrivacyInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void afterGrantedInit(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int index, PendingIntent intent, String title, String msg, String ticker, String group, int type, String channelId, String channelName) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void deletePush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onReceivePassThroughMessage() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onResume() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String checkConfigInfo() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // String queries answer with an empty string in the stub.
                    return "";
                }

                @Override
                public void init(String token) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void handleNotification(String notificationId) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initThirdPartyPush(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void bindUser() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushInfo() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }
            };
        }
        return iPushService;
    }

    /**
     * 获取主模块服务
     */
    public IMainService getMainService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IMainService.class);
    }

    /**
     * 获取Cocos服务
     */
    public ICocosService getCocosService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), ICocosService.class);
    }


    /**
     * 获取Provider
     */
    public <T extends IProvider> T getProvider(String path, Class<T> type) {

        // the paths are hidden and read "": the service is then found by its type
        if (TextUtils.isEmpty(path)) return type.cast(typedProviders.get(type));

        // A cached null also returns here, so a path that once yielded nothing is not navigated
        // again.
        if (providerCache.containsKey(path)) {
            return (T) providerCache.get(path);
        }

        IProvider provider = null;

        try {
            Postcard postcard = ARouter.getInstance().build(path);
            // navigation() on a provider route returns the service instance; an exception leaves
            // the cache untouched, so the next call retries.
            provider = (IProvider) postcard.navigation();
            providerCache.put(path, provider);
        } catch (Exception e) {
            // On failure the stack trace is printed and null is returned.
            e.printStackTrace();
        }

        // The unchecked cast does not verify the type; a mismatch surfaces as a ClassCastException
        // where the caller assigns the result.
        return (T) provider;
    }

    /**
     * Joins a service to its type, as the router does on its first lookup: init(Context) with the Application.
     */
    public <T extends IProvider> void addProvider(Class<T> type, T provider) {
        // appCallback must be set first, or this throws NullPointerException; a second call for
        // the same type replaces the earlier service.
        provider.init(appCallback.getApplication());
        typedProviders.put(type, provider);
    }

    /**
     * Public field, also set through setAppCallback; addProvider reads it.
     */
    public AppCallback appCallback;

    public AppCallback getAppCallback() {
        return appCallback;
    }

    public void setAppCallback(AppCallback callback) {
        appCallback = callback;
    }
}
