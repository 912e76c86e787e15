/*
 * Runs the app's startup sequence on top of UmengAppInitializer. initSdk sets up crash reporting,
 * the parent's pre-initialisation, routing, user sync, display, analytics, push, the notification
 * channel, preferences, version config, the ad core and the web view cache, in that order. Full
 * Umeng start, share setup, launch tracking and the ad core start are grouped in initUmeng.
 * initUmeng runs at once when ConfigManager's flag allows it, or later through
 * startDataCollection, and statsStarted stops the second path from repeating it. The ad
 * configuration is built once and cached in a static field used by both initAdSdk and trackLaunch.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.UpdateNotifier;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.PrejudgeHandler;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.business.utils.EnvironmentChecker;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AdSwitchUtils;
import unnamed.AppSettings;
import unnamed.ChannelManager;
import unnamed.LoginManager;
import unnamed.NotificationHelper;
import unnamed.RouterManager;
import unnamed.ThreadUtils2;

public class MainAppInitializer extends UmengAppInitializer {
    /**
     * Filled by buildAdConfig on its first call and reused afterwards. Values read while building,
     * such as channel, host mode and debug, stay as they were at that first call.
     */
    private static AdCoreConfig adConfig;
    private final boolean debugMode = false;
    /**
     * Set before initUmeng runs on either path, so a later startDataCollection call does nothing.
     */
    private boolean statsStarted = false;

    public MainAppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        new CrashReporter().init();
        // The parent sets the debug switch and pre-initialises Umeng. Later steps here read
        // AdSwitchUtils.isDebug, so this call has to come before them.
        super.initSdk();
        // ARouter is initialised before any RouterManager service call below.
        this.initRouter();
        RouterManager.getInstance().getMainService().syncUserInfo();
        DisplayUtils.init(this.application);
        AnalyticsHelper.initAnalytics(this.application);
        RouterManager.getInstance().getPushService().init(this.application);
        NotificationHelper.getInstance(this.application).recreateChannel(UpdateNotifier.newTask(), true, true);
        ThreadUtils2.executeAsync(PreferenceStore::initAll);
        ConfigManager.getInstance().initVersion();
        this.initAdSdk();
        // When readFlagFalse returns true, collection starts now. Otherwise it waits for
        // startDataCollection.
        if (ConfigManager.getInstance().readFlagFalse()) {
            this.statsStarted = true;
            this.initUmeng();
        }
        this.initWebViewCache();
    }

    /**
     * Configures a forced web view cache in two subdirectories of the app cache directory. The
     * cache is capped at 104857600 bytes (100 × 1024 × 1024, i.e. 100 MiB), with 20-second connect
     * and read timeouts. Two extension entries are added, and the builder is then handed to
     * WebViewCacheManager.
     */
    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(this.application);
        builder.setCachePath(new File(this.application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}))).setDynamicCachePath(new File(this.application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}))).setCacheSize(104857600L).setConnectTimeoutSecond(20L).setReadTimeoutSecond(20L).setCacheType(CacheType.FORCE);
        ren.yale.android.cachewebviewlib.config.a config = new ren.yale.android.cachewebviewlib.config.a();
        config.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setExtensionConfig(config);
        // Reads the switch that the parent's initSdk set earlier in this startup.
        builder.setDebug(AdSwitchUtils.isDebug());
        WebViewCacheManager.getInstance().init(builder);
    }

    /**
     * Static so that initUmeng can pass it to ThreadUtils2.execute as a method reference. It
     * replaces the share configuration with one that requires auth when fetching user info, then
     * registers platform keys from AppSettings.
     */
    public static void initShareSdk() {
        UMShareAPI.get(AppHelper.getApp());
        UMShareConfig openShareConfig = new UMShareConfig();
        openShareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppHelper.getApp()).setShareConfig(openShareConfig);
        PlatformConfig.setWeixin(AppSettings.WX_APP_ID, AppSettings.WX_APP_SECRET);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppSettings.QQ_APP_ID, AppSettings.QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(AppSettings.WEIBO_APP_KEY, AppSettings.WEIBO_APP_SECRET, AppSettings.WEIBO_REDIRECT_URL);
    }

    private void initRouter() {
        ARouter.init(this.application);
    }

    /**
     * Starts the ad core through trackLaunch before UMConfigure.init. It then records version info
     * for crash reports and refreshes a logged-in account. It finishes with a user sync and the
     * third-party push check.
     */
    private void initUmeng() {
        ThreadUtils2.execute(MainAppInitializer::initShareSdk);
        trackLaunch();
        String umengId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Concatenating with an empty string turns a null channel into the text "null" instead of
        // passing null.
        String channel = "" + ChannelManager.getChannel(AppHelper.getApp());

        // Completes the Umeng start that the parent's initSdk began with preInit.
        UMConfigure.init(AppHelper.getApp(), umengId, channel, 1, AppSettings.UMENG_PUSH_SECRET);
        String versionCode = Integer.toString(AppUtils2.getVersionCode(AppHelper.getApp(), AppHelper.getApp().getPackageName()));
        String appVersionName = AppUtils2.getVersionName(AppHelper.getApp(), AppHelper.getApp().getPackageName());
        // In debug mode the build number comes from ConfigManager's stored count; otherwise it
        // comes from AppSettings.LOCAL_INT_VERSION. The same text is captured by the crash
        // callback below.
        String buildVer = Integer.toString(AdSwitchUtils.isDebug() ? ConfigManager.getInstance().getStoredCount() : AppSettings.LOCAL_INT_VERSION);
        UMCrash.setAppVersion(appVersionName, buildVer, versionCode);
        // Each crash report carries a decoded label followed by the buildVer captured here.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + buildVer;
            }
        });
        // Refreshes only when an access token is present and ConfigManager does not report stale
        // data.
        if (!TextUtils.isEmpty(RouterManager.getInstance().getAccountService().getAccessToken()) && !ConfigManager.getInstance().isStale()) {
            RouterManager.getInstance().getMainService().refresh();
        }

        // A second sync; the first one ran in initSdk.
        RouterManager.getInstance().getMainService().syncUserInfo();
        this.checkChannelMeta();
    }

    /**
     * Starts the deferred collection path when initSdk did not. It marks completion in
     * ConfigManager, runs initUmeng, then enables SensorsData collection. The device is identified
     * as the prefix, a decoded separator and the device id. Calls after the first do nothing.
     */
    public void startDataCollection() {
        if (!this.statsStarted) {
            this.statsStarted = true;
            ConfigManager.getInstance().markDone();
            this.initUmeng();
            SensorsDataAPI.sharedInstance().enableDataCollect();
            SensorsDataAPI.sharedInstance().identify(AppSettings.SENSORS_ID_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetParams.getDeviceId(AppHelper.getApp()));
        }
    }

    /**
     * preInit is called with true before init. trackLaunch later calls preInit with false and
     * start, passing the same cached config object.
     */
    private void initAdSdk() {
        AdCore.preInit(this.application, true);
        AdCore.init(this.application, buildAdConfig());
        if (AdSwitchUtils.isDebug()) {
            AdCore.setDebugDeviceId(NetParams.getDeviceId(this.application));
        }

    }

    /**
     * Uses the account's activity channel, or ChannelManager's channel when that is empty, and
     * sends it with a launch event. A failure while building or tracking the event is printed and
     * does not stop the ad core start that follows.
     */
    private static void trackLaunch() {
        String channelCode = RouterManager.getInstance().getAccountService().getActivityChannel();
        if (TextUtils.isEmpty(channelCode)) {
            channelCode = ChannelManager.getChannel(AppHelper.getApp());
        }

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCode);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdCore.preInit(AppHelper.getApp(), false);
        AdCore.start(AppHelper.getApp(), buildAdConfig());
        ConfigManager.getInstance().setListener(new ADSdkPageLaunchChecker());
    }

    /**
     * Builds the configuration only while adConfig is null, then returns the cached object on
     * every call.
     */
    private static AdCoreConfig buildAdConfig() {
        if (adConfig == null) {
            // Host mode is 0 when the first preset host is in use, 2 for the third, and 1
            // otherwise; for example, if neither check holds, the mode is 1. Known channel maps
            // true to 1 and false to 0. The login and net-params lambdas run whenever the ad core
            // invokes them, not at build time.
            adConfig = AdCoreConfig.builder().setDebug(AdSwitchUtils.isDebug()).setHostMode(NetParams.isFirstPresetHost() ? 0 : (NetParams.isThirdPresetHost() ? 2 : 1)).setProductId(AppSettings.AD_PRODUCT_ID).setCsjAppId(AppSettings.CSJ_APP_ID).setGdtAppId(AppSettings.GDT_APP_ID).setGdtAppId2(AppSettings.GDT_APP_ID).setKuaishouAppId(AppSettings.KUAISHOU_APP_ID).aj(StringDecoder.decode(new byte[]{}, new byte[]{})).m(StringDecoder.decode(new byte[]{}, new byte[]{})).setChannel(ChannelManager.getChannel(AppHelper.getApp())).u(StringDecoder.decode(new byte[]{}, new byte[]{})).b(100).setTimeoutSeconds(AppConfig.timeoutSeconds).setAppName(AppHelper.getApp().getResources().getString(R.string.app_name)).r("").setLoginHandler(() -> {
                requestLogin();
            }).setBaiduAppId(AppSettings.BAIDU_APP_ID).setSigmobAppId(AppSettings.SIGMOB_APP_ID).setWxAppId(AppSettings.WX_APP_ID).setNetParamsProvider(() -> {
                return buildNetParams();
            }).a(null).setAppName2(AppHelper.getApp().getResources().getString(R.string.app_name)).j(false).setSigmobAppKey(AppSettings.SIGMOB_APP_KEY).setMobvistaAppId(AppSettings.MOBVISTA_APP_ID).setMobvistaAppKey(AppSettings.MOBVISTA_APP_KEY).setHongyiAppId(AppSettings.HONGYI_APP_ID).setOnewayAppId(AppSettings.ONEWAY_APP_ID).setTuiaAppKey(AppSettings.TUIA_APP_KEY).setTuiaAppSecret(AppSettings.TUIA_APP_SECRET).setPlbAppId(AppSettings.PLB_APP_ID).setPlbAppKey(AppSettings.PLB_APP_KEY).setPlbAppSecret(AppSettings.PLB_APP_SECRET).setWangmaiAppId(AppSettings.WANGMAI_APP_ID).setWangmaiAppKey(AppSettings.WANGMAI_APP_KEY).setBeiziAppId(AppSettings.BEIZI_APP_ID).setToponAppId(AppSettings.TOPON_APP_ID).setToponAppKey(AppSettings.TOPON_APP_KEY).setMercuryMediaId(AppSettings.MERCURY_MEDIA_ID).setUmengAppKey(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}))).setUmengPushSecret(AppSettings.UMENG_PUSH_SECRET).t(StringDecoder.decode(new byte[]{}, new byte[]{})).setPlbAppKey(AppSettings.PLB_APP_KEY).setPlbAppSecret(AppSettings.PLB_APP_SECRET).setLaunchActivity(MainActivity.class).setSdkPageLaunchChecker(ADSdkPageLaunchChecker.class).z(StringDecoder.decode(new byte[]{}, new byte[]{})).setLogEnabled(AdSwitchUtils.isDebug()).b(true).setThirdPartyStatistics(AdStatistics.class).setNotBlockedChannel(EnvironmentChecker.isNotBlockedChannel()).setKnownChannel(EnvironmentChecker.isKnownChannel() ? 1 : 0).g(0).setSupportedChannels(EnvironmentChecker.getSupportedChannels()).setNaturePrejudger(new PrejudgeHandler()).setChannelCode(ChannelUtils.getChannelCode(AppHelper.getApp())).setChannelList(ChannelUtils.getChannelList()).setDefaultChannelCode(ChannelUtils.getDefaultChannelCode()).build();
        }

        return adConfig;
    }

    /**
     * Invoked through the ad core's login handler. It starts login with a decoded label and the
     * app context, passing null as the last argument.
     */
    private static void requestLogin() {
        LoginManager.getInstance().loginWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppHelper.getApp(), null);
    }

    /**
     * The second argument is false, and the third is the negation of DeviceActivateManager's
     * isNatureChannel.
     */
    private static JSONObject buildNetParams() {
        return NetParams.buildFullJsonParams(AppHelper.getApp(), false, !com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().isNatureChannel());
    }

    /**
     * Reads the manifest meta-data and starts third-party push only when one entry is non-empty.
     * If the package lookup throws, info stays null and push is skipped.
     */
    private void checkChannelMeta() {
        ApplicationInfo info = null;

        try {
            info = this.application.getPackageManager().getApplicationInfo(this.application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (info != null && info.metaData != null) {
            String launchId = info.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(launchId)) {
                RouterManager.getInstance().getPushService().initThirdPartyPush(AppHelper.getApp());
            }
        }

    }
}
