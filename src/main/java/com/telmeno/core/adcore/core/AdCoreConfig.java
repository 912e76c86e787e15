/*
 * A mutable settings holder filled by chained setters: builder() returns a new empty instance,
 * each setter stores one value and returns the same object, and build() returns that object
 * without checks or copying. Unset strings, classes and lists stay null, ints 0 and booleans
 * false. The getters expose part of the values; several reuse productId or launchActivity, and two
 * always return null. AdCoreContext keeps the reference it is given, so setter calls after start
 * change what it reads later.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;

import unnamed.NaturePrejudger;

/**
 * The ad core's configuration and its builder: AdCoreConfig.builder() starts one, each setter keeps a value, build() ends it.
 * The ad networks' ids, the app's channel and name, its main activity and the hooks the core calls back.
 */
public class AdCoreConfig {
    /**
     * Handed to AdCoreContext.init by AdCore.init, so it sets the core's debug mode on every init
     * call.
     */
    private boolean debug;
    private int hostMode;
    /**
     * productId backs getProductId, getToken, getStatisticsId and, through AdCoreContext.getAppId,
     * the core's app id; one setter changes all of them.
     */
    private String productId;
    private String csjAppId;
    /**
     * gdtAppId is read when AdCoreContext.setParams registers the GDT source, so it must be set
     * before the config reaches AdCore.init or start.
     */
    private String gdtAppId;
    private String gdtAppId2;
    private String kuaishouAppId;
    private String aj;
    private String m;
    /**
     * channel is what AdCoreContext.getChannel returns, read afresh on each call.
     */
    private String channel;
    private String u;
    private int b;
    private int timeoutSeconds;
    /**
     * appName and appName2 are separate fields with separate setters; nothing here falls back from
     * one to the other.
     */
    private String appName;
    private String r;
    private AdCore.LoginHandler loginHandler;
    private String baiduAppId;
    private String sigmobAppId;
    private String wxAppId;
    private NetParamsProvider netParamsProvider;
    private b hook;
    private String appName2;
    private boolean j;
    /**
     * Each network's id, key and secret has its own field and setter, and storing one never fills
     * another.
     */
    private String sigmobAppKey;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String hongyiAppId;
    private String onewayAppId;
    private String tuiaAppKey;
    private String tuiaAppSecret;
    private String plbAppId;
    private String plbAppKey;
    private String plbAppSecret;
    private String wangmaiAppId;
    private String wangmaiAppKey;
    private String beiziAppId;
    private String toponAppId;
    private String toponAppKey;
    private String mercuryMediaId;
    private String umengAppKey;
    private String umengPushSecret;
    private String t;
    /**
     * launchActivity is returned by both getLaunchActivity and getTargetActivityClass.
     */
    private Class<? extends Activity> launchActivity;
    private Class<?> sdkPageLaunchChecker;
    private String z;
    /**
     * logEnabled is read through isAdLogEnabled, whose name differs from the field's.
     */
    private boolean logEnabled;
    private boolean b2;
    /**
     * A class, not an instance; this config creates nothing from it.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatistics;
    /**
     * Booleans default to false, so notBlockedChannel is false unless set.
     */
    private boolean notBlockedChannel;
    /**
     * knownChannel and the other ints read 0 when unset.
     */
    private int knownChannel;
    private int g;
    /**
     * The list fields keep the very list object the caller passed, so later changes to that list
     * show through here.
     */
    private List<String> supportedChannels;
    private NaturePrejudger naturePrejudger;
    private String channelCode;
    private List<String> channelList;
    private String defaultChannelCode;

    /**
     * There is no separate builder type: each call gives a fresh, independent config.
     */
    public static AdCoreConfig builder() {
        return new AdCoreConfig();
    }

    /**
     * Like every setter here, assigns without checks and returns this; a second call for the same
     * field overwrites the first.
     */
    public AdCoreConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AdCoreConfig setHostMode(int hostMode) {
        this.hostMode = hostMode;
        return this;
    }

    public AdCoreConfig setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public AdCoreConfig setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
        return this;
    }

    public AdCoreConfig setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
        return this;
    }

    public AdCoreConfig setGdtAppId2(String gdtAppId2) {
        this.gdtAppId2 = gdtAppId2;
        return this;
    }

    public AdCoreConfig setKuaishouAppId(String kuaishouAppId) {
        this.kuaishouAppId = kuaishouAppId;
        return this;
    }

    public AdCoreConfig aj(String aj) {
        this.aj = aj;
        return this;
    }

    public AdCoreConfig m(String m) {
        this.m = m;
        return this;
    }

    public AdCoreConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AdCoreConfig u(String u) {
        this.u = u;
        return this;
    }

    /**
     * Overloaded with b(boolean) further down: an int argument lands in field b and a boolean in
     * b2, so the argument's type decides which is set.
     */
    public AdCoreConfig b(int b) {
        this.b = b;
        return this;
    }

    /**
     * Taken as given, so 0 or a negative count passes through unchanged.
     */
    public AdCoreConfig setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public AdCoreConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public AdCoreConfig r(String r) {
        this.r = r;
        return this;
    }

    public AdCoreConfig setLoginHandler(AdCore.LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
        return this;
    }

    public AdCoreConfig setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
        return this;
    }

    public AdCoreConfig setSigmobAppId(String sigmobAppId) {
        this.sigmobAppId = sigmobAppId;
        return this;
    }

    public AdCoreConfig setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public AdCoreConfig setNetParamsProvider(NetParamsProvider netParamsProvider) {
        this.netParamsProvider = netParamsProvider;
        return this;
    }

    public AdCoreConfig a(b hook) {
        this.hook = hook;
        return this;
    }

    public AdCoreConfig setAppName2(String appName2) {
        this.appName2 = appName2;
        return this;
    }

    public AdCoreConfig j(boolean j) {
        this.j = j;
        return this;
    }

    public AdCoreConfig setSigmobAppKey(String sigmobAppKey) {
        this.sigmobAppKey = sigmobAppKey;
        return this;
    }

    public AdCoreConfig setMobvistaAppId(String mobvistaAppId) {
        this.mobvistaAppId = mobvistaAppId;
        return this;
    }

    public AdCoreConfig setMobvistaAppKey(String mobvistaAppKey) {
        this.mobvistaAppKey = mobvistaAppKey;
        return this;
    }

    public AdCoreConfig setHongyiAppId(String hongyiAppId) {
        this.hongyiAppId = hongyiAppId;
        return this;
    }

    public AdCoreConfig setOnewayAppId(String onewayAppId) {
        this.onewayAppId = onewayAppId;
        return this;
    }

    public AdCoreConfig setTuiaAppKey(String tuiaAppKey) {
        this.tuiaAppKey = tuiaAppKey;
        return this;
    }

    public AdCoreConfig setTuiaAppSecret(String tuiaAppSecret) {
        this.tuiaAppSecret = tuiaAppSecret;
        return this;
    }

    public AdCoreConfig setPlbAppId(String plbAppId) {
        this.plbAppId = plbAppId;
        return this;
    }

    public AdCoreConfig setPlbAppKey(String plbAppKey) {
        this.plbAppKey = plbAppKey;
        return this;
    }

    public AdCoreConfig setPlbAppSecret(String plbAppSecret) {
        this.plbAppSecret = plbAppSecret;
        return this;
    }

    public AdCoreConfig setWangmaiAppId(String wangmaiAppId) {
        this.wangmaiAppId = wangmaiAppId;
        return this;
    }

    public AdCoreConfig setWangmaiAppKey(String wangmaiAppKey) {
        this.wangmaiAppKey = wangmaiAppKey;
        return this;
    }

    public AdCoreConfig setBeiziAppId(String beiziAppId) {
        this.beiziAppId = beiziAppId;
        return this;
    }

    public AdCoreConfig setToponAppId(String toponAppId) {
        this.toponAppId = toponAppId;
        return this;
    }

    public AdCoreConfig setToponAppKey(String toponAppKey) {
        this.toponAppKey = toponAppKey;
        return this;
    }

    public AdCoreConfig setMercuryMediaId(String mercuryMediaId) {
        this.mercuryMediaId = mercuryMediaId;
        return this;
    }

    public AdCoreConfig setUmengAppKey(String umengAppKey) {
        this.umengAppKey = umengAppKey;
        return this;
    }

    public AdCoreConfig setUmengPushSecret(String umengPushSecret) {
        this.umengPushSecret = umengPushSecret;
        return this;
    }

    public AdCoreConfig t(String t) {
        this.t = t;
        return this;
    }

    public AdCoreConfig setLaunchActivity(Class<? extends Activity> launchActivity) {
        this.launchActivity = launchActivity;
        return this;
    }

    public AdCoreConfig setSdkPageLaunchChecker(Class<?> sdkPageLaunchChecker) {
        this.sdkPageLaunchChecker = sdkPageLaunchChecker;
        return this;
    }

    public AdCoreConfig z(String z) {
        this.z = z;
        return this;
    }

    public AdCoreConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    /**
     * The boolean overload of b; see b(int).
     */
    public AdCoreConfig b(boolean b2) {
        this.b2 = b2;
        return this;
    }

    public AdCoreConfig setThirdPartyStatistics(Class<? extends IThirdPartyStatistics> thirdPartyStatistics) {
        this.thirdPartyStatistics = thirdPartyStatistics;
        return this;
    }

    public AdCoreConfig setNotBlockedChannel(boolean notBlockedChannel) {
        this.notBlockedChannel = notBlockedChannel;
        return this;
    }

    public AdCoreConfig setKnownChannel(int knownChannel) {
        this.knownChannel = knownChannel;
        return this;
    }

    public AdCoreConfig g(int g) {
        this.g = g;
        return this;
    }

    public AdCoreConfig setSupportedChannels(List<String> supportedChannels) {
        this.supportedChannels = supportedChannels;
        return this;
    }

    public AdCoreConfig setNaturePrejudger(NaturePrejudger naturePrejudger) {
        this.naturePrejudger = naturePrejudger;
        return this;
    }

    public AdCoreConfig setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }

    public AdCoreConfig setChannelList(List<String> channelList) {
        this.channelList = channelList;
        return this;
    }

    public AdCoreConfig setDefaultChannelCode(String defaultChannelCode) {
        this.defaultChannelCode = defaultChannelCode;
        return this;
    }

    /**
     * Returns this, so setters called after build() still alter the built object.
     */
    public AdCoreConfig build() {
        return this;
    }

    /**
     * Returns false unless setLogEnabled(true) was called.
     */
    public boolean isAdLogEnabled() {
        return logEnabled;
    }

    /**
     * Read by AdCore.init on each call, before the config is stored.
     */
    public boolean isDebug() {
        return debug;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Read once per setParams call; changing gdtAppId later does not register the GDT source
     * again.
     */
    public String getGdtAppId() {
        return gdtAppId;
    }

    /**
     * Also the value AdCoreContext.getAppId returns.
     */
    public String getProductId() {
        return productId;
    }

    /** The app's token with the ad core's config server (ConfigApiClient): its product id. */
    public String getToken() {
        // Same value as getProductId and getStatisticsId, and null when setProductId was never
        // called.
        return productId;
    }

    /** The VIP channel id (ChannelUtils): which setter of the builder carries it is not known (the values are hidden). */
    public String getVipChannelId() {
        // Always null, whatever the setters were given, so callers must handle null.
        return null;
    }

    /**
     * Bounded by Activity at compile time only; null when unset.
     */
    public Class<? extends Activity> getLaunchActivity() {
        return launchActivity;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatistics() {
        return thirdPartyStatistics;
    }

    /** The activity the ad core opens for an ad action: the launch activity, the only one the config names. */
    public Class<? extends Activity> getTargetActivityClass() {
        // Same reference as getLaunchActivity, and null if setLaunchActivity was never called.
        return launchActivity;
    }

    /** The id the ad statistics are reported under: the product id. */
    public String getStatisticsId() {
        // Identical to getProductId, so the statistics id and the config token cannot differ under
        // one config.
        return productId;
    }

    /** The class that may intercept the core's runnables (RunnableInterceptor): the config names none. */
    public Class<?> getRunnableInterceptorClass() {
        // Always null, regardless of the configuration.
        return null;
    }

    /**
     * The instance given to setNaturePrejudger, or null.
     */
    public NaturePrejudger getNaturePrejudger() {
        return naturePrejudger;
    }
}
