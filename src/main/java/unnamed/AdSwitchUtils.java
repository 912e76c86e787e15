/*
 * One volatile debug flag, false until setDebug, answers every switch getter; the context getters
 * read the app callback's Application through RouterManager.
 */
package unnamed;

import android.content.Context;

/**
 * The app's run switches: debug mode (set at start by UmengAppInitializer) and the application context.
 * The test-server switches (isTestMode, isEnabled, isSwitchOn, getChannel, getEnvironment) follow debug mode.
 */
public class AdSwitchUtils {
    /**
     * Volatile so that a flag set at start is seen by getters on other threads.
     */
    private static volatile boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isTestMode() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isSwitchOn() {
        return debug;
    }

    public static boolean getChannel() {
        return debug;
    }

    public static boolean getEnvironment() {
        return debug;
    }

    public static Context getContext() {
        return RouterManager.getInstance().getAppCallback().getApplication();
    }

    /**
     * Returns the same Application context as getContext.
     */
    public static Context getStatus() {
        return getContext();
    }
}
