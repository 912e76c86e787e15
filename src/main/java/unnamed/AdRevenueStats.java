/*
 * Keeps a per-day running total of ad eCPM values and a derived ARPU figure, saved as JSON in an
 * MMKV store so they survive restarts. Each reported ad flows from reportEcpm through recordEcpm
 * and supplyDecimal into updateStats. Under a write lock, updateStats resets the totals when the
 * cached date is not today, adds the new value, recomputes ARPU and saves the record. A callback
 * gets the new ARPU string only when isFirstShowToday returns true and the value differs from the
 * previous ARPU. One instance is built lazily through getInstance, and its constructor restores
 * the saved state.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 统计 ARPU 和 ECPM
 */
public class AdRevenueStats implements EcpmReporter {


    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 当前日期，每天只上报首次，如果ARPU有变化的话
    private static final String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 统计的结果，包括ARPU和ECPM的统计
    private static final String RECORD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The write lock guards showCount, totalEcpm, arpu, cacheDate and the storage write inside
     * updateStats.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * SimpleDateFormat keeps internal state, so concurrent format calls can interfere; here it is
     * used in updateStats while the write lock is held, and by the two date checks that only
     * updateStats calls.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV storage;

    /**
     * Sum of every eCPM value added since the cached date; it goes back to zero on a new day.
     */
    private BigDecimal totalEcpm;
    private BigDecimal arpu;
    /**
     * Number of reports added on the cached date.
     */
    private int showCount;
    /**
     * Formatted date of the last update, compared with today's date to decide whether to reset the
     * totals.
     */
    private String cacheDate;

    /**
     * When nothing is stored or parsing yields null, the totals start at zero and cacheDate stays
     * null, so the first update also resets, because isCacheDateToday is false for an empty date.
     */
    private AdRevenueStats() {
        showCount = 0;
        // 获取缓存
        storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String statisticJson = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(statisticJson)) {
            StatsRecord record = JSON.parseObject(statisticJson, StatsRecord.class);
            if (record != null) {
                showCount = record.showCount;
                totalEcpm = new BigDecimal(record.accumulativeEcpm);
                arpu = new BigDecimal(record.accumulativeArpu);
                cacheDate = record.cacheDayArpu;
            }
        }
        // Covers the case with no saved record, so later add and compareTo calls never get a null.
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    @Override
    public void reportEcpm(AdLoader loader, ReportCallback callback) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284836l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String positionId = loader.getPositionId();
        double ecpm = loader.getEcpm();
        recordEcpm(positionId, ecpm, callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284836l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(ReportCallback callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284836l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284836l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the constant 10 on every call.
        return 10;
    }

    private void recordEcpm(String adspaceId, double ecpm, ReportCallback callback) {
        long startTime = System.currentTimeMillis();
        // supplyDecimal runs its callback synchronously, so updateStats has finished before
        // recordEcpm returns.
        supplyDecimal(ecpm, (ecpmDecimal) -> {
            updateStats(adspaceId, callback, ecpmDecimal);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284836l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateStats(String adspaceId, ReportCallback callback, BigDecimal ecpmDecimal) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adspaceId);
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDecimal);
            // 查看缓存的日期，是不是今天，当跨天的时候清除
            if (!isCacheDateToday(cacheDate)) {
                // Reached on a new day and also when cacheDate is null or empty.
                showCount = 0;
                totalEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // 用户可见的展示次数
            showCount++;
            // 计算总价值
            totalEcpm = totalEcpm.add(ecpmDecimal);
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            // 计算ARPU，ECPM * 100 / 1000
            BigDecimal afterEcpm = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + afterEcpm.toString());
            // isFirstShowToday writes today's date when none is stored and returns true; after
            // that it returns true only while the stored date equals today, and it does not
            // rewrite that stored date.
            if (isFirstShowToday()) {
                // 是当天首次展示, 通知
                AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 与之前展示不同，通知
                // 如果更改之前的ARPU和现在的ARPU不一样，通知
                if (afterEcpm.compareTo(this.arpu) != 0) {
                    AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onReport(afterEcpm.toString());
                    }
                }
            } else {
                AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 更新 ARPU
            this.arpu = afterEcpm;
            // Stamping today's date here means the next update on the same day keeps the totals
            // instead of resetting them.
            this.cacheDate = dateFormat.format(System.currentTimeMillis());
            // 持久化
            String statsData = StatsRecord.serialize(showCount, totalEcpm.toString(), arpu.toString(), cacheDate);
            // Saved after every update, so a restart picks up today's totals through the
            // constructor.
            this.storage.putString(RECORD_KEY, statsData);
        } catch (Throwable th) {
            // The lock is released here and the exception is rethrown, so the unlock after the try
            // block runs only on the normal path and the lock is released exactly once in either
            // case.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284837l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        lock.writeLock().unlock();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284837l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 提供高精度的decimal
     */
    public void supplyDecimal(double ecpm, DecimalCallback callback) {
        long startTime = System.currentTimeMillis();
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than
        // the long binary expansion that new BigDecimal(double) would give.
        callback.result(BigDecimal.valueOf(ecpm));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284837l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BigDecimal getArpu() {
        long startTime = System.currentTimeMillis();
        // This is the last computed ARPU: zero before any update, or the value restored at
        // startup.
        BigDecimal bigDecimal = this.arpu;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284837l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }


    /**
     * Checks the date kept under DATE_KEY, which is a separate entry from the cacheDate field
     * saved inside the JSON record.
     */
    private boolean isFirstShowToday() {
        long startTime = System.currentTimeMillis();
        String cacheDate = storage.getString(DATE_KEY, null);
        // 如果没有保存日期
        if (TextUtils.isEmpty(cacheDate)) {
            this.storage.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284837l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean equals = cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284837l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * Returns false for a null or empty string; otherwise returns whether it equals today's date
     * as formatted by dateFormat.
     */
    private boolean isCacheDateToday(String dateStr) {
        long startTime = System.currentTimeMillis();
        // 如果没有缓存日期
        if (TextUtils.isEmpty(dateStr)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284837l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean equals = dateStr.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284837l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    public static AdRevenueStats getInstance() {
        long startTime = System.currentTimeMillis();
        AdRevenueStats result = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284837l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static class InstanceHolder {

        /**
         * The JVM initializes InstanceHolder only once, on the first getInstance call, so the
         * constructor and its storage read run a single time.
         */
        private static final AdRevenueStats INSTANCE = new AdRevenueStats();
    }

    /**
     * Lets supplyDecimal hand its converted value to an action supplied by the caller.
     */
    public interface DecimalCallback {

        /**
         * 提供高精度的decimal
         */
        void result(BigDecimal result);
    }

    /**
     * Shape of the saved JSON record; the JSONField names set the stored keys, so renaming them
     * stops earlier saved data from being read back into these fields.
     */
    private static class StatsRecord {
        // 缓存的日期
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        // 缓存的ARPU
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        // 展示次数
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        /**
         * @param showCount              展示次数
         * @param accumulativeEcpm       累计的总标准价值
         * @param accumulativeArpu       累计的ARPU
         * @param cacheDayArpu           缓存的日期
         */
        public static String serialize(int showCount, String accumulativeEcpm,
                                       String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            // Amounts travel as strings so the BigDecimal values round-trip through JSON without
            // losing precision; the constructor parses them back with new BigDecimal(String).
            StatsRecord record = new StatsRecord();
            record.showCount = showCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDayArpu = cacheDayArpu;
            String result = JSON.toJSONString(record);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284836l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
