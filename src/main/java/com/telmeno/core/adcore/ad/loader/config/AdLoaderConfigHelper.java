/*
 * Reads AdLoaderConfig's current config on every call, so a later setConfig shows at once.
 * getConvertedPrice may return null and is returned whether or not isD2Type is true.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * What the statistics read from the app's ad config: its id, and the converted price of a D2-type config.
 */
public final class AdLoaderConfigHelper {
    private static final AdLoaderConfigHelper INSTANCE = new AdLoaderConfigHelper();

    private AdLoaderConfigHelper() {
    }

    public static AdLoaderConfigHelper getInstance() {
        return INSTANCE;
    }

    public String getConfigId() {
        return AdLoaderConfig.getInstance().getConfig().getConfigId();
    }

    public static boolean isD2Type() {
        return AdLoaderConfig.getInstance().getConfig().isD2Type();
    }

    public static Double getConvertedPrice() {
        return AdLoaderConfig.getInstance().getConfig().getConvertedPrice();
    }
}
