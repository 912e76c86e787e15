/*
 * Keeps the ad core's static state and acts as its gateway to app features. init stores the
 * application and debug flag on every call but registers the services, the statistics filter and
 * the ad sources only once, guarded by started. setParams stores the config and registers the GDT
 * source with the config's GDT app id. Getters read the stored application and config at call
 * time, so they return null until init and setParams have run. The remaining methods pass sign-in,
 * privacy and device activation to other classes, clear the user on logout, and open pages from
 * launch JSON.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;

import com.telmeno.core.gdtcore.GDTSource;

import unnamed.AdLoaderFactory2;
import unnamed.AdLoaderFactory4;
import unnamed.AdWorkerFactory;
import unnamed.CsjLoaderFactory;
import unnamed.NativeAdLoader;
import unnamed.StatFilterFactory;
import unnamed.StatisticsReporter;

/**
 * The ad core's process-wide state: the application it runs in and whether it runs in debug mode.
 */
public final class AdCoreContext {
    /**
     * Overwritten on every init call, so a later init with another Application replaces it, while
     * the one-time registrations keep what the first call built.
     */
    private static Application application;
    private static boolean debug;
    /**
     * Set true once and never cleared, so every init after the first skips the registrations.
     */
    private static boolean started;
    /**
     * The single instance carries the only instance field, installTrackEnabled; all other state is
     * static.
     */
    private static final AdCoreContext INSTANCE = new AdCoreContext();
    private boolean installTrackEnabled = true;
    private static AdCoreConfig params;
    private static String launchFrom;

    private AdCoreContext() {
    }

    /** Hands the core its application; the core's own services become available through ServiceManager. */
    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
        if (!started) {
            started = true;
            ServiceManager.register(IModuleSceneAdService.class, new SceneAdService());
            ServiceManager.register(IUserService.class, new UserService());
            ServiceManager.register(ISdkConfigService.class, new SdkConfigService());
            // The reporter is fetched with the application of this first call.
            StatisticsReporter.getInstance(app).setFilter(new StatFilterFactory().createFilter());
            // the factories know their source by a hidden name, which reads "" here: "" stays Baidu, and each
            // network is also registered under its factory's type
            AdSource.register(new AdSource("", AdLoaderFactory2::create));
            AdSource.register(AdLoaderFactory2.class, new AdSource("", AdLoaderFactory2::create));
            AdSource.register(AdLoaderFactory4.class, new AdSource("", AdLoaderFactory4::createAdLoader));
            AdSource.register(CsjLoaderFactory.class, new AdSource("", CsjLoaderFactory::create));
            AdSource.register(NativeAdLoader.class, new AdSource("", NativeAdLoader::new));
        }
    }

    /** Makes sure the core has its application before it downloads (the app's, when the core was not started). */
    public static void ensureInit() {
        // Only a missing application triggers init, with Utils.getApp() and the stored debug flag;
        // a core that already has one is left unchanged.
        if (application == null) {
            init(Utils.getApp(), debug);
        }
    }

    /** The core's hook for the moment its download manager is made; nothing in this build needs to hear it. */
    public static void onDownloadManagerCreated() {
    }

    /** The account's hook for the core (AccountManager's unused initSdk); the core keeps no account state to update. */
    public static void update(String value) {
    }

    /** Gives the device's advertising id (OAID) for bid requests. */
    public interface IdProvider {
        String getOaid();
    }

    /**
     * Defaults to a provider whose getOaid returns null, so with it getFallbackId returns null.
     */
    private static IdProvider idProvider = () -> null;

    /** The provider of the device's advertising ids; none is known (null OAID) until the app sets one. */
    public static IdProvider getIdProvider() {
        return idProvider;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** The id the ad core knows this user and device by: the device id. */
    public static String getPrimaryId() {
        // Null before an application is stored; otherwise the device parameter CommonParamsBuilder
        // builds from the application.
        return application == null ? null : com.telmeno.core.base.net.CommonParamsBuilder.getDeviceParam(application);
    }

    /** The id used when the primary one is empty: the device's advertising id. */
    public static String getFallbackId() {
        return idProvider.getOaid();
    }

    /** The app's channel as the configuration gives it. */
    public static String getChannel() {
        // Reads the stored config at call time, so later setter calls on it show here; null before
        // setParams.
        return params == null ? null : params.getChannel();
    }

    public static AdCoreContext getInstance() {
        return INSTANCE;
    }

    /** Whether installs of advertised apps are tracked (InstallTracker); on unless the app turns it off. */
    public boolean isInstallTrackEnabled() {
        // Reached through getInstance(); starts true.
        return installTrackEnabled;
    }

    public void setInstallTrackEnabled(boolean enabled) {
        installTrackEnabled = enabled;
    }

    /** The app's id with the ad core: the product id of the config. */
    public static String getAppId() {
        // Null before setParams; afterwards the config's productId, read live.
        return params == null ? null : params.getProductId();
    }

    /**
     * Package-private and reached through AdCore.init; each call replaces the stored config and
     * registers the GDT source again with the current GDT app id.
     */
    static void setParams(AdCoreConfig config) {
        params = config;
        // GDT's source carries the app id the config gives (its bid requests send it)
        AdSource.register(AdWorkerFactory.class, new GDTSource("", config.getGdtAppId(), AdWorkerFactory::createWorker));
    }

    /** The configuration the app handed at start, as the log and report code asks for it. */
    public static AdCoreConfig getConfig() {
        // getConfig and getParams return the same stored reference, null until setParams runs.
        return params;
    }

    public static AdCoreConfig getParams() {
        return params;
    }

    /** Where this launch came from. */
    public static void recordLaunch(String from) {
        // Only the latest value is kept; each call overwrites the last.
        launchFrom = from;
    }

    private static String pushExtra;

    /** The statistics extra a push brought (PushHelper.handlePush). */
    public static void setPushExtra(String extra) {
        pushExtra = extra;
    }

    /** Opens the ad core page a page's launch JSON names: its route (read under the hidden key the app's launch reads). */
    public static void launchSceneSdkPage(Context context, String launchParams) {
        // Any exception, such as one from malformed JSON, is caught and printed, so a bad argument
        // opens nothing and the caller is not told.
        try {
            String route = new org.json.JSONObject(launchParams).optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing or empty route opens nothing; otherwise ARouter navigates to the parsed
            // URI with the given context.
            if (!android.text.TextUtils.isEmpty(route)) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build(android.net.Uri.parse(route)).navigation(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Logs the user out of the ad core: it forgets the user's WeChat login and attribution time. */
    public static void logout(Activity activity) {
        IUserService userService = ServiceManager.getService(IUserService.class);
        // Guarded by instanceof, so a different registered IUserService keeps its WeChat info,
        // while the preferences below are cleared either way.
        if (userService instanceof UserService) {
            ((UserService) userService).setWxUserInfo(null);
        }
        // apply() writes to disk asynchronously; reads through the same preferences already see
        // the cleared state.
        activity.getSharedPreferences("ad_core_user", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * The core's WeChat sign-in: the app's (LoginManager), whose user is bound to the account (AuthCallbackAdapter);
     * the callback hears code 0 once authorized (WeChat then counts as bound), -1 on an error, -2 when cancelled.
     */
    public static void callWxLogin(Context context, IWxCallback callback) {
        // Requires the IUserService that init registered, a UserService, since the success handler
        // casts to it.
        unnamed.LoginManager.getInstance().loginWeixin(context, new unnamed.AuthCallbackAdapter() {
            @Override
            public void onResult(unnamed.ApiRequest result) {
                // The adapter's own handling runs first, then WeChat is marked bound, then the
                // callback hears 0.
                super.onResult(result);
                ((UserService) ServiceManager.getService(IUserService.class)).setBound("wx");
                answer(0);
            }

            @Override
            public void onMessage(String message) {
                answer(-1);
            }

            @Override
            public void onReady() {
                answer(-2);
            }

            // Each outcome gets a fresh WxLoginResult with only its code set.
            private void answer(int code) {
                WxLoginResult result = new WxLoginResult();
                result.setResultCode(code);
                callback.onWxLoginAuthorizeResult(result);
            }
        });
    }

    /** The core's Alipay sign-in: the app's (LoginManager); once it succeeds Alipay counts as bound. */
    public static void callAliLogin(Activity activity, IAliCallback callback) {
        unnamed.LoginManager.getInstance().loginAlipay(activity, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                ((UserService) ServiceManager.getService(IUserService.class)).setBound("ali");
                // Runs after setBound, so the callback already finds Alipay bound; the bean is
                // wrapped in a new AliLoginResult.
                callback.onLoginSuccessful(new AliLoginResult(bean));
            }

            @Override
            public void onCancel() {
                // A cancel reaches the same onLoginFailure as an error, with an empty message.
                callback.onLoginFailure("");
            }

            @Override
            public void onFailure(String message) {
                callback.onLoginFailure(message);
            }
        });
    }

    /** Asks for the privacy agreement once; the callback hears the answer (PrivacyAgreement). */
    public static void checkPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        PrivacyAgreement.check(activity, callback);
    }

    /** Activates the device with the ad service; userGranted 1 when the permissions are granted, 2 otherwise. */
    public static void deviceActivate(int userGranted, DeviceActivateCallback callback) {
        // userGranted is passed on unchecked, so values other than 1 or 2 are not rejected here.
        DeviceActivateManager.getInstance().activate(userGranted, callback);
    }
}
