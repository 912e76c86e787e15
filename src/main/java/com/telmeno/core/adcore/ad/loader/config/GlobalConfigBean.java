/*
 * Lombok's @Data gives the private fields accessors. A new instance, as AdLoaderConfig holds
 * before any is set, has biddingMode 0, every flag false, and configId, convertedPrice and
 * adFrequencyConfig null.
 */
package com.telmeno.core.adcore.ad.loader.config;

import lombok.Data;

/**
 * The ad config of the whole app, as the config server sends it: the bidding mode and price settings the loaders
 * follow, and the id of the config the statistics report.
 */
@Data
public class GlobalConfigBean {
    private String configId;
    /** 1: GDT positions priced by bidding ask the bid server. */
    private int biddingMode;
    private boolean bidPriceReplaceDisabled;
    private boolean csjPrimeRitEnabled;
    /**
     * Lombok names this getter isD2Type, which AdLoaderConfigHelper calls.
     */
    private boolean d2Type;
    private Double convertedPrice;
    /** Read by GlobalConfigHolder. */
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1 when frequency limits are on. */
        public int enableStatus;
    }
}
