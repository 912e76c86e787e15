/*
 * A random UUID made once at class load, so every call in the same process returns the same id.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

/** The id of this run of the app, which each statistics event carries. */
public final class SessionUtils {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SessionUtils() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
