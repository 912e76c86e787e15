/*
 * Each getter reads AdLoaderConfig's current config at call time, so values change as soon as
 * setConfig runs. The class holds no state of its own.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' switches from the ad core's config (GlobalConfigBean, held by AdLoaderConfig): the GDT bidding mode
 * (1 = the app's own bid server), whether a Pangle bid keeps its own price, and whether Pangle requests name a prime
 * placement. All off until the config sets them.
 */
public class LoaderConfig {
    private static final LoaderConfig INSTANCE = new LoaderConfig();

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 0 while the default empty config is in place.
     */
    public int getBiddingMode() {
        return AdLoaderConfig.getInstance().getBiddingMode();
    }

    public boolean isBidPriceReplaceDisabled() {
        return AdLoaderConfig.getInstance().getConfig().isBidPriceReplaceDisabled();
    }

    public boolean isCsjPrimeRitEnabled() {
        return AdLoaderConfig.getInstance().getConfig().isCsjPrimeRitEnabled();
    }
}
