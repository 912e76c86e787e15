/*
 * Reads the JVM system property on each call; the result is null when the property is unset, so
 * callers must treat null as no debug price.
 */
package com.syvetor.main.debug;

/** Debug settings: the price a debug run reports for a reward ad in place of loading one (system property "vipgift.debug.adPrice"). */
public class DebugConfig {

    public static String getAdPrice() {
        return System.getProperty("vipgift.debug.adPrice");
    }
}
