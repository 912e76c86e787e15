/*
 * Answers the base module's questions by passing most of them on to AdCoreContext and AdCore. The
 * filter list starts empty and is handed out itself rather than copied, so whoever fills it
 * changes what later callers see. The Android-id switch always answers false.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;

import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad core's IModuleSceneAdService: its application, the events the server asks not to upload, the Android-id switch.
 */
public class SceneAdService implements IModuleSceneAdService {
    private final List<String> filterUploadEvents = new ArrayList<>();
    /**
     * Package-private, so only classes of this package can set it; it stays empty until then.
     */
    String prdId = "";

    @Override
    public Application getApplication() {
        return AdCoreContext.getApplication();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        return filterUploadEvents;
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    /** Until the app has agreed to the privacy terms, the core is only pre-initialised (AdCore.preInit(app, limited)). */
    @Override
    public boolean isOnlyPreInit() {
        return AdCore.isLimited();
    }

    @Override
    public boolean isDebug() {
        return AdCoreContext.isDebug();
    }

    @Override
    public String getPrdId() {
        return prdId;
    }
}
