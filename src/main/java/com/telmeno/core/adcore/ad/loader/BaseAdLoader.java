/*
 * Adds nothing to AdLoader. Its constructor passes every argument up unchanged, so subclasses
 * inherit all of AdLoader's loading, bidding and hook behaviour as it is.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * The core's loader base for networks whose loaders bring their own bidding (the GDT loaders' base).
 */
public abstract class BaseAdLoader extends AdLoader {
    public BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }
}
