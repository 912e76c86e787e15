/*
 * Pairs the source type and loader factory, which go to AdSource, with the GDT app id, which is
 * fixed at construction and read through getAppId.
 */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The GDT (Tencent) ad source and the app id it was registered with.
 */
public class GDTSource extends AdSource {
    private final String appId;

    public GDTSource(String sourceType, String appId, LoaderFactory factory) {
        super(sourceType, factory);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
