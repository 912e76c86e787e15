package com.syvetor.business.utils;

/**
 * Reads the app's debug build flag (AppConfig.DEBUG) by reflection, as a library reads a BuildConfig it cannot name.
 */
public class ReflectiveFlagChecker {
    public static boolean isFlagEnabledReflectively() {
        try {
            return Class.forName("com.syvetor.vipgift.AppConfig").getField("DEBUG").getBoolean(null);
        } catch (Exception e) {
            return false;
        }
    }
}
