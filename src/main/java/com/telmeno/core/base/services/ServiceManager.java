/*
 * A static registry keyed by interface class; register and getService are synchronized on the
 * class.
 */
package com.telmeno.core.base.services;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up a module's service by its interface; each module registers its implementation at start.
 */
public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized <T> void register(Class<T> type, T service) {
        // A second registration for the same interface replaces the first.
        SERVICES.put(type, service);
    }

    public static synchronized <T> T getService(Class<T> type) {
        // Returns null when nothing is registered for the type.
        return type.cast(SERVICES.get(type));
    }
}
