/*
 * Returns exactly what AdCoreContext.getContext() returns; it keeps no context of its own.
 */
package com.telmeno.core.base;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * The application context the core's helpers use.
 */
public class AppContextHolder {
    public static Context getContext() {
        return AdCoreContext.getContext();
    }
}
