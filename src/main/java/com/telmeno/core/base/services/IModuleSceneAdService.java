/*
 * A contract for the module that supplies the application, the debug and pre-init flags, the
 * product id and the upload event filter list.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

public interface IModuleSceneAdService {
    Application getApplication();

    List<String> getFilterUploadEventList();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    boolean isDebug();

    String getPrdId();
}
