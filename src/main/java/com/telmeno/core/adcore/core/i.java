package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;

import unnamed.NaturePrejudger;

/**
 * The ad core's configuration and its builder: i.K() starts one, each setter keeps a value, a() ends it.
 * The ad networks' ids, the app's channel and name, its main activity and the hooks the core calls back.
 */
public class i {
    private boolean debug;
    private int hostMode;
    private String productId;
    private String csjAppId;
    private String gdtAppId;
    private String gdtAppId2;
    private String kuaishouAppId;
    private String aj;
    private String m;
    private String channel;
    private String u;
    private int b;
    private int timeoutSeconds;
    private String appName;
    private String r;
    private j.a loginHandler;
    private String baiduAppId;
    private String sigmobAppId;
    private String wxAppId;
    private c netParamsProvider;
    private b hook;
    private String appName2;
    private boolean j;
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
    private Class<? extends Activity> launchActivity;
    private Class<?> sdkPageLaunchChecker;
    private String z;
    private boolean logEnabled;
    private boolean b2;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatistics;
    private boolean notBlockedChannel;
    private int knownChannel;
    private int g;
    private List<String> supportedChannels;
    private NaturePrejudger naturePrejudger;
    private String channelCode;
    private List<String> channelList;
    private String defaultChannelCode;

    public static i K() {
        return new i();
    }

    public i a(boolean debug) {
        this.debug = debug;
        return this;
    }

    public i a(int hostMode) {
        this.hostMode = hostMode;
        return this;
    }

    public i a(String productId) {
        this.productId = productId;
        return this;
    }

    public i b(String csjAppId) {
        this.csjAppId = csjAppId;
        return this;
    }

    public i c(String gdtAppId) {
        this.gdtAppId = gdtAppId;
        return this;
    }

    public i d(String gdtAppId2) {
        this.gdtAppId2 = gdtAppId2;
        return this;
    }

    public i Q(String kuaishouAppId) {
        this.kuaishouAppId = kuaishouAppId;
        return this;
    }

    public i aj(String aj) {
        this.aj = aj;
        return this;
    }

    public i m(String m) {
        this.m = m;
        return this;
    }

    public i p(String channel) {
        this.channel = channel;
        return this;
    }

    public i u(String u) {
        this.u = u;
        return this;
    }

    public i b(int b) {
        this.b = b;
        return this;
    }

    public i c(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public i s(String appName) {
        this.appName = appName;
        return this;
    }

    public i r(String r) {
        this.r = r;
        return this;
    }

    public i a(j.a loginHandler) {
        this.loginHandler = loginHandler;
        return this;
    }

    public i g(String baiduAppId) {
        this.baiduAppId = baiduAppId;
        return this;
    }

    public i h(String sigmobAppId) {
        this.sigmobAppId = sigmobAppId;
        return this;
    }

    public i v(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public i a(c netParamsProvider) {
        this.netParamsProvider = netParamsProvider;
        return this;
    }

    public i a(b hook) {
        this.hook = hook;
        return this;
    }

    public i ai(String appName2) {
        this.appName2 = appName2;
        return this;
    }

    public i j(boolean j) {
        this.j = j;
        return this;
    }

    public i G(String sigmobAppKey) {
        this.sigmobAppKey = sigmobAppKey;
        return this;
    }

    public i A(String mobvistaAppId) {
        this.mobvistaAppId = mobvistaAppId;
        return this;
    }

    public i B(String mobvistaAppKey) {
        this.mobvistaAppKey = mobvistaAppKey;
        return this;
    }

    public i H(String hongyiAppId) {
        this.hongyiAppId = hongyiAppId;
        return this;
    }

    public i j(String onewayAppId) {
        this.onewayAppId = onewayAppId;
        return this;
    }

    public i k(String tuiaAppKey) {
        this.tuiaAppKey = tuiaAppKey;
        return this;
    }

    public i l(String tuiaAppSecret) {
        this.tuiaAppSecret = tuiaAppSecret;
        return this;
    }

    public i K(String plbAppId) {
        this.plbAppId = plbAppId;
        return this;
    }

    public i L(String plbAppKey) {
        this.plbAppKey = plbAppKey;
        return this;
    }

    public i M(String plbAppSecret) {
        this.plbAppSecret = plbAppSecret;
        return this;
    }

    public i P(String wangmaiAppId) {
        this.wangmaiAppId = wangmaiAppId;
        return this;
    }

    public i O(String wangmaiAppKey) {
        this.wangmaiAppKey = wangmaiAppKey;
        return this;
    }

    public i ah(String beiziAppId) {
        this.beiziAppId = beiziAppId;
        return this;
    }

    public i ag(String toponAppId) {
        this.toponAppId = toponAppId;
        return this;
    }

    public i C(String toponAppKey) {
        this.toponAppKey = toponAppKey;
        return this;
    }

    public i f(String mercuryMediaId) {
        this.mercuryMediaId = mercuryMediaId;
        return this;
    }

    public i S(String umengAppKey) {
        this.umengAppKey = umengAppKey;
        return this;
    }

    public i T(String umengPushSecret) {
        this.umengPushSecret = umengPushSecret;
        return this;
    }

    public i t(String t) {
        this.t = t;
        return this;
    }

    public i c(Class<? extends Activity> launchActivity) {
        this.launchActivity = launchActivity;
        return this;
    }

    public i d(Class<?> sdkPageLaunchChecker) {
        this.sdkPageLaunchChecker = sdkPageLaunchChecker;
        return this;
    }

    public i z(String z) {
        this.z = z;
        return this;
    }

    public i k(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public i b(boolean b2) {
        this.b2 = b2;
        return this;
    }

    public i a(Class<? extends IThirdPartyStatistics> thirdPartyStatistics) {
        this.thirdPartyStatistics = thirdPartyStatistics;
        return this;
    }

    public i m(boolean notBlockedChannel) {
        this.notBlockedChannel = notBlockedChannel;
        return this;
    }

    public i f(int knownChannel) {
        this.knownChannel = knownChannel;
        return this;
    }

    public i g(int g) {
        this.g = g;
        return this;
    }

    public i b(List<String> supportedChannels) {
        this.supportedChannels = supportedChannels;
        return this;
    }

    public i a(NaturePrejudger naturePrejudger) {
        this.naturePrejudger = naturePrejudger;
        return this;
    }

    public i Z(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }

    public i a(List<String> channelList) {
        this.channelList = channelList;
        return this;
    }

    public i Y(String defaultChannelCode) {
        this.defaultChannelCode = defaultChannelCode;
        return this;
    }

    public i a() {
        return this;
    }

    public boolean isAdLogEnabled() {
        return logEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getChannel() {
        return channel;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getProductId() {
        return productId;
    }

    /** The app's token with the ad core's config server (ConfigApiClient): its product id. */
    public String getToken() {
        return productId;
    }

    /** The VIP channel id (ChannelUtils): which setter of the builder carries it is not known (the values are hidden). */
    public String getVipChannelId() {
        return null;
    }

    public Class<? extends Activity> getLaunchActivity() {
        return launchActivity;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatistics() {
        return thirdPartyStatistics;
    }

    /** The activity the ad core opens for an ad action: the launch activity, the only one the config names. */
    public Class<? extends Activity> getTargetActivityClass() {
        return launchActivity;
    }

    /** The id the ad statistics are reported under: the product id. */
    public String getStatisticsId() {
        return productId;
    }

    /** The class that may intercept the core's runnables (RunnableInterceptor): the config names none. */
    public Class<?> getRunnableInterceptorClass() {
        return null;
    }

    public NaturePrejudger getNaturePrejudger() {
        return naturePrejudger;
    }
}
