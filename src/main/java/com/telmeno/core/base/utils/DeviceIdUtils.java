/*
 * Returns AdCoreContext's primary id unchanged, with no logic of its own.
 */
package com.telmeno.core.base.utils;

import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * The device id the ad core reports: the same id it knows the user by.
 */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    public static String getDeviceId() {
        return AdCoreContext.getPrimaryId();
    }
}
