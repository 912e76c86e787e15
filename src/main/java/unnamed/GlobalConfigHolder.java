/*
 * Wraps a GlobalConfigBean fixed at construction and reports whether its ad frequency setting is
 * switched on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigHolder {
    /**
     * May be null; isFrequencyEnabled checks for that before reading it.
     */
    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        GlobalConfigBean globalConfigBean = config;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284842L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return globalConfigBean;
    }

    public boolean isFrequencyEnabled() {
        long startTime = System.currentTimeMillis();
        // True only when the bean and its adFrequencyConfig are both non-null and enableStatus is
        // exactly 1. A null at either level gives false rather than throwing, and so does a status
        // of 0 or 2.
        boolean z = getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.enableStatus == 1;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284842L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
