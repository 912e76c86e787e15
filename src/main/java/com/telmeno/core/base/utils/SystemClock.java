/*
 * Wall-clock time, which jumps if the device clock is changed; this is not Android's SystemClock.
 */
package com.telmeno.core.base.utils;

/** The ad core's clock for event times: wall-clock milliseconds. */
public final class SystemClock {
    private SystemClock() {
    }

    public static long standardTime() {
        return System.currentTimeMillis();
    }
}
