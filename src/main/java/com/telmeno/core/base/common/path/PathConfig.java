/*
 * Works out the image cache folder path once, when the class first loads.
 */
package com.telmeno.core.base.common.path;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.io.File;

/**
 * Where the core keeps its files: the image cache under the app's cache folder.
 */
public class PathConfig {
    /**
     * Fixed at class load: if AdCoreContext has no context yet, the path stays under
     * java.io.tmpdir for the rest of the process.
     */
    public static final String IMAGE_CACHE_PATH = cacheRoot() + File.separator + "image";

    private static String cacheRoot() {
        Context context = AdCoreContext.getContext();
        return context == null ? System.getProperty("java.io.tmpdir") : context.getCacheDir().getPath();
    }
}
