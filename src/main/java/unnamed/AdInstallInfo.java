/*
 * Holds an ad statistics bean together with the moment it was wrapped. Instances come only from
 * create, which rejects a null bean and a bean whose app package name is empty. The package name
 * is read out of the bean once, at construction, and kept in its own final field. The bean stays
 * public and is not copied. InstallTracker reads the name, the create time and the bean to build a
 * stored install record.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdInstallInfo {
    private final long createTime;
    public final StatisticsAdBean bean;
    private final String packageName;

    /**
     * Returns null rather than throwing for a missing bean or an empty package name, so callers
     * must handle null. InstallTracker.track ignores that null without logging it.
     */
    public static AdInstallInfo create(StatisticsAdBean statisticsAdBean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679038284693L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1679038284693L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            // The create time is taken from the clock when create runs, not from the bean. It
            // later becomes the record's click time, which starts the three-day expiry.
            AdInstallInfo adInstallInfo = new AdInstallInfo(statisticsAdBean, System.currentTimeMillis());
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1679038284693L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adInstallInfo;
        }
    }

    /**
     * This is private so that every instance has passed create's checks and holds a non-empty
     * package name.
     */
    private AdInstallInfo(StatisticsAdBean statisticsAdBean, long j) {
        this.createTime = j;
        this.packageName = statisticsAdBean.getAdAppPackageName();
        this.bean = statisticsAdBean;
    }

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.packageName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public long getCreateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = this.createTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }
}
