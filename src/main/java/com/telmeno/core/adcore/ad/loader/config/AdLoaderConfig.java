/*
 * Single shared holder. Its config field is volatile, so a setConfig on one thread is seen by
 * readers on others, and setConfig(null) stores a fresh empty bean, so getConfig never returns
 * null.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * Holds the app's ad config (GlobalConfigBean) for the loaders; an empty config until the server's is set.
 */
public final class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    private volatile GlobalConfigBean config = new GlobalConfigBean();

    private AdLoaderConfig() {
    }

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public void setConfig(GlobalConfigBean config) {
        this.config = config != null ? config : new GlobalConfigBean();
    }

    public GlobalConfigBean getConfig() {
        return config;
    }

    public int getBiddingMode() {
        return config.getBiddingMode();
    }
}
