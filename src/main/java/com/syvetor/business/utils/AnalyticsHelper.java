/*
 * Wraps the Sensors Analytics SDK. initAnalytics picks a server endpoint, starts the SDK,
 * registers properties attached to every later event, then writes user profile properties and
 * records the installation. The other static methods track events, write profile properties and
 * open WebViews to tracking. They all go through SensorsDataAPI.sharedInstance(), which
 * startWithConfigOptions in initAnalytics configures, so they rely on initAnalytics having run
 * first.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelManager;
import unnamed.AppSettings;
import unnamed.RouterManager;
import unnamed.AdSwitchUtils;

import wendu.dsbridge.DWebView;

/**
 * @function：数据分析帮助类
 */
public class AnalyticsHelper {

    /**
     * Decoded once, when the class is loaded.
     */
    public static final String encodedTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AnalyticsHelper() {}

    /**
     * True only when configInfo matches neither decoded prefix and none of the three decoded exact
     * values; a null configInfo throws NullPointerException at the first startsWith.
     */
    private static boolean isCustomChannel() {
        String chan = AppSettings.configInfo;
        return !chan.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !chan.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !chan.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !chan.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !chan.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void initAnalytics(Application application) {
        // The chosen server URL depends on the debug switch, and only an exact match with
        // releaseBaseUrl counts as the release server.
        String url = NetParams.getChannel(AdSwitchUtils.isDebug());
        String sensorsUrl;
        // Release server picks its Sensors endpoint by channel, other servers use a fixed one
        if (AppSettings.releaseBaseUrl.equals(url)) {
            // Only on the release server does the channel check choose between the two endpoints.
            if (isCustomChannel()) {
                sensorsUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                sensorsUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            sensorsUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // SDK logging follows the same debug switch that chooses the server.
        SAConfigOptions options = (new SAConfigOptions(sensorsUrl)).setAutoTrackEventType(3).enableLog(AdSwitchUtils.isDebug());
        // The SDK still starts below, but when readFlagFalse() returns false it starts with data
        // collection turned off.
        if (!ConfigManager.getInstance().readFlagFalse()) {
            options.disableDataCollect();
        }

        SensorsDataAPI.startWithConfigOptions(application, options);
        // Registered super properties go out with every later event; any exception, including one
        // from the version lookup, is swallowed so startup continues.
        try {
            JSONObject totalProperty = new JSONObject();
            totalProperty.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.configInfo);
            totalProperty.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelManager.getChannel(application));
            totalProperty.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            totalProperty.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.buildInfo);
            totalProperty.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(totalProperty);
        } catch (Exception ignored) {
        }

        // Both calls need the SDK that was started above.
        reportDeviceInfo(application);
        trackInstallation2();
    }

    public static void reportDeviceInfo(Context context) {
        String account = RouterManager.getInstance().getAccountService().getAccountId();
        String channel = ChannelManager.getChannel(context);
        // An empty or null account id falls back to the channel, so the account property is always
        // filled.
        if (TextUtils.isEmpty(account)) {
            account = channel;
        }

        // Set-once properties keep the first values ever written; the separate try blocks let the
        // second write happen even if the first fails.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.configInfo);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.slotId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Written with overwrite, so version and flag stay current on every call.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectiveFlagChecker.isFlagEnabledReflectively());
            setProfile(properties, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The event always goes to the SDK; in debug builds the event name and properties are also
     * logged as formatted JSON.
     */
    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
        if (AdSwitchUtils.isDebug()) {
            try {
                JSONObject log = new JSONObject();
                log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(log.toString()));
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Writes a single set-once property, so only the first value sent is kept.
     */
    public static void profileSetOnce2(String np) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), np);
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void trackInstallation2() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void doNothing() {
    }

    /**
     * A null view is ignored.
     */
    public static void enableWebViewTracking(DWebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * Adds the current day to the caller's object before sending, so the passed JSONObject is
     * changed; with once set, the first day stamp is the one kept. A null object is ignored.
     */
    public static void setProfile(JSONObject jsonObject, boolean once) {
        if (jsonObject != null) {
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.getCurrentDay());
                if (once) {
                    SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
                } else {
                    SensorsDataAPI.sharedInstance().profileSet(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
