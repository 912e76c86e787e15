/*
 * Answers with the device's System.currentTimeMillis through one shared instance; no server offset
 * is applied.
 */
package com.syvetor.base.utils;

/**
 * The app's clock for "server time" values.
 */
public class TimeSync {

    private static final TimeSync INSTANCE = new TimeSync();

    public static TimeSync getInstance() {
        return INSTANCE;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
