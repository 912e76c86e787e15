/*
 * Keeps a process-wide registry of sources and lets each source create loaders through its
 * factory. A source may be registered under its own type string or under a factory class's simple
 * name, so one source can sit under two keys, and a later registration under a key replaces the
 * earlier one. get looks a key up, and createLoader passes the source itself to the factory
 * together with the caller's arguments.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An ad network an ad position can be filled from, named by its source type, and the factory that makes its
 * loader for an ad type. The networks are registered at start; a position's config names the source of each item.
 */
public class AdSource {
    /** Makes the loader of a source for one config item, or null (the networks' AdLoaderFactory2, AdLoaderFactory4...). */
    public interface LoaderFactory {
        AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId);
    }

    /**
     * ConcurrentHashMap allows registration and lookup from any thread but rejects null keys, so
     * registering a source whose type is null throws.
     */
    private static final Map<String, AdSource> SOURCES = new ConcurrentHashMap<>();

    private final String sourceType;
    private final LoaderFactory factory;

    public AdSource(String sourceType, LoaderFactory factory) {
        this.sourceType = sourceType;
        this.factory = factory;
    }

    public String getSourceType() {
        return sourceType;
    }

    /** Registers the source under its type; a later source of the same type takes its place. */
    public static void register(AdSource source) {
        SOURCES.put(source.getSourceType(), source);
    }

    /**
     * Registers a network's source under the name of its factory's type: the networks' own source names are hidden
     * and all read "", so a position's config names the network by its factory type (AdLoaderFactory2 for Baidu...).
     */
    public static void register(Class<?> factoryType, AdSource source) {
        // The simple name drops the package and any outer class. A nested Outer.Factory registers
        // as "Factory", so two nested factories with the same simple name share one key.
        SOURCES.put(factoryType.getSimpleName(), source);
    }

    public static AdSource get(String sourceType) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key; an
        // unregistered type also gives null.
        return sourceType == null ? null : SOURCES.get(sourceType);
    }

    /** The loader of this source for the item, or null where the source has none for its ad type. */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // The factory is not checked at construction, so a source built with a null factory fails
        // here with a NullPointerException.
        return factory.create(context, this, item, listener, params, sceneAdId);
    }
}
