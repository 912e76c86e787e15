package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' switches from the ad core's config: the GDT bidding mode (1 = the app's own bid server), whether a
 * Pangle bid keeps its own price, and whether Pangle requests name a prime placement. All off until the config sets them.
 */
public class LoaderConfig {
    private static final LoaderConfig INSTANCE = new LoaderConfig();

    private int biddingMode;
    private boolean bidPriceReplaceDisabled;
    private boolean csjPrimeRitEnabled;

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    public boolean isBidPriceReplaceDisabled() {
        return bidPriceReplaceDisabled;
    }

    public boolean isCsjPrimeRitEnabled() {
        return csjPrimeRitEnabled;
    }
}
