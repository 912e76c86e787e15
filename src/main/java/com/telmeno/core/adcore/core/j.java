package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.InstallTracker;
import unnamed.ReportTimer;

/**
 * The ad core's start calls: a(app, limited) before the user's consent (limited) and after it; b(app, config) hands
 * the configuration at start, a(app, config) again after the consent; i(id) marks the debug device.
 */
public final class j {
    private static boolean limited = true;
    private static String debugDeviceId;

    private j() {
    }

    /** The login hook of the ad config: the core calls it when it needs the user's login. */
    public interface a {
        void a();
    }

    public static void a(Application application, boolean isLimited) {
        limited = isLimited;
        AdCoreContext.init(application, AdCoreContext.isDebug());
    }

    public static void b(Application application, i config) {
        AdCoreContext.init(application, config.isDebug());
        AdCoreContext.setParams(config);
    }

    public static void a(Application application, i config) {
        b(application, config);
        ReportTimer.start();
        InstallTracker.getInstance().startChecking();
    }

    public static void i(String deviceId) {
        debugDeviceId = deviceId;
    }

    /** The application (AdCoreContext.getApplication()). */
    public static Application j() {
        return AdCoreContext.getApplication();
    }

    /** The activity on top, or null. */
    public static Activity x() {
        return ActivityUtils.getTopActivity();
    }

    /** The device's advertising identifiers; no device-identifier SDK is in this build, so there are none. */
    public static MdidInfo w() {
        return null;
    }

    public static boolean isLimited() {
        return limited;
    }
}
