package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ad network an ad position can be filled from, named by its source type as the position's config names it.
 * The networks' loader factories are registered at start; a source's loader comes from the first factory that
 * knows the source and the ad type.
 */
public class AdSource {
    /** Makes the loader of a source for one config item, or null (the networks' AdLoaderFactory2, AdLoaderFactory4...). */
    public interface LoaderFactory {
        AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sceneAdId);
    }

    private static final List<LoaderFactory> FACTORIES = new CopyOnWriteArrayList<>();

    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public static void register(LoaderFactory factory) {
        FACTORIES.add(factory);
    }

    /** The loader of this source for the item, or null where no network has one for it. */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        for (LoaderFactory factory : FACTORIES) {
            AdLoader loader = factory.create(context, this, item, listener, params, sceneAdId);
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }
}
