/*
 * Static entry points that start the ad core through AdCoreContext. preInit records whether the
 * core runs limited and starts the context, keeping its current debug flag. init starts it with
 * the config's debug flag and then stores the config, and start runs init before starting
 * ReportTimer and InstallTracker's checking. The limited flag starts true and changes only through
 * preInit.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.InstallTracker;
import unnamed.ReportTimer;

/**
 * The ad core's start calls: preInit(app, limited) before the user's consent (limited) and after it; init(app, config)
 * hands the configuration at start, start(app, config) again after the consent; setDebugDeviceId(id) marks the debug device.
 */
public final class AdCore {
    private static boolean limited = true;
    private static String debugDeviceId;

    private AdCore() {
    }

    /** The login hook of the ad config: the core calls it when it needs the user's login. */
    public interface LoginHandler {
        void login();
    }

    public static void preInit(Application application, boolean isLimited) {
        limited = isLimited;
        AdCoreContext.init(application, AdCoreContext.isDebug());
    }

    public static void init(Application application, AdCoreConfig config) {
        // config must not be null: its debug flag is read before anything is stored.
        AdCoreContext.init(application, config.isDebug());
        AdCoreContext.setParams(config);
    }

    public static void start(Application application, AdCoreConfig config) {
        // Runs init again, so this config replaces one given earlier, while AdCoreContext's
        // one-time registrations are not repeated.
        init(application, config);
        ReportTimer.start();
        InstallTracker.getInstance().startChecking();
    }

    public static void setDebugDeviceId(String deviceId) {
        debugDeviceId = deviceId;
    }

    /** The application (AdCoreContext.getApplication()). */
    public static Application getApplication() {
        return AdCoreContext.getApplication();
    }

    /** The activity on top, or null. */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The device's advertising identifiers; no device-identifier SDK is in this build, so there are none. */
    public static MdidInfo getMdidInfo() {
        return null;
    }

    public static boolean isLimited() {
        return limited;
    }
}
