/*
 * Process-wide map from coin sign to statistics bean, guarded by synchronized methods. A put under
 * an existing sign replaces the bean, and this class never removes entries.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.HashMap;
import java.util.Map;

/** The statistics of the ads that earned coins, by the coin sign the reward gave (CoinManager.operateCoinWithAd). */
public final class StatisticsAdBeanCache {
    private static final StatisticsAdBeanCache INSTANCE = new StatisticsAdBeanCache();
    private final Map<String, StatisticsAdBean> beans = new HashMap<>();

    public static StatisticsAdBeanCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String coinSign, StatisticsAdBean bean) {
        beans.put(coinSign, bean);
    }

    /** The ad's statistics for a coin sign; null when none is kept (or no sign is given). */
    public synchronized StatisticsAdBean getStatisticsAdBean(String coinSign) {
        // HashMap accepts a null key, so a bean stored under null comes back for null.
        return beans.get(coinSign);
    }
}
