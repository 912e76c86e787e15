package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

/**
 * The ad core's process-wide state: the application it runs in and whether it runs in debug mode.
 */
public final class AdCoreContext {
    private static Application application;
    private static boolean debug;

    private AdCoreContext() {
    }

    /** Hands the core its application; the core's own services become available through ServiceManager. */
    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
        ServiceManager.register(IModuleSceneAdService.class, new SceneAdService());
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
}
