/*
 * Keeps running ad revenue totals that persist across restarts, and reports a derived value only
 * while the user is inside a one-day window after attribution. The constructor restores the count,
 * the ecpm sum and the last derived value from a JSON snapshot in MMKV. Each reportEcpm call goes
 * through recordEcpm, which drops events outside the window and hands the ecpm to
 * AdRevenueStats.supplyDecimal. The consumer it passes, updateAccumulated, updates the totals
 * under a write lock, fires the callback when the derived value changed, and writes a fresh
 * snapshot. reportEvent does nothing here.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueStats2 implements EcpmReporter {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is ever taken; it serialises the counter updates, the callback and the
     * MMKV write in updateAccumulated.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store;

    /**
     * Running sum of every converted ecpm accepted so far; the constructor guarantees it is
     * non-null.
     */
    private BigDecimal accumulatedEcpm;
    /**
     * The last derived total; updateAccumulated compares the new total against it to decide
     * whether anything is reported.
     */
    private BigDecimal accumulatedArpu;

    private int adShowCount = 0;

    /**
     * The stored ecpm and ARPU strings must be valid decimal text, as toJson writes them, because
     * they go straight into the BigDecimal string constructor.
     */
    public AdRevenueStats2() {
        store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        var json = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            var current = JSON.parseObject(json, StatsSnapshot.class);
            if (null != current) {
                this.adShowCount = current.currentAdShowCount;
                this.accumulatedEcpm = new BigDecimal(current.accumulativeEcpm);
                this.accumulatedArpu = new BigDecimal(current.accumulativeArpu);
            }
        }
        // With no snapshot, or one that fails to parse, both totals start from zero and the count
        // stays 0.
        if (null == this.accumulatedEcpm) this.accumulatedEcpm = new BigDecimal(0);
        if (null == this.accumulatedArpu) this.accumulatedArpu = new BigDecimal(0);
    }

    @Override
    public void reportEcpm(AdLoader loader, ReportCallback callback) {
        long l = System.currentTimeMillis();
        recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284839L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(ReportCallback callback) {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284839L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //converts the ecpm to a decimal, then
    //1. accumulates it.
    //2. saves the totals in mmkv.
    //3. compares the accumulative with previous record, if changed, invokes callback.
    private void recordEcpm(final String positionId, final double ecpm, final ReportCallback callback) {
        long l = System.currentTimeMillis();

        // If no user service is registered, the window check is skipped and the ecpm is still
        // accumulated.
        IUserService s = ServiceManager.getService(IUserService.class);
        if (null != s) {
            long userAttributionTime = s.getUserAttributionTime();
            long currentTime = System.currentTimeMillis();
            // 1000 * 60 * 60 * 24 is 86,400,000 ms. An event arriving later than that after
            // attribution is not counted at all.
            if (currentTime - userAttributionTime > 1000 * 60 * 60 * 24) {//attributed more than 1 day.
                AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l1 = System.currentTimeMillis();
                if (l1 - l > 1679038284839L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;    //attributed more than 1 day.
            }
        }
        // The accumulation runs in the consumer given to supplyDecimal, so the totals change only
        // when that consumer is invoked with the converted value.
        AdRevenueStats.getInstance().supplyDecimal(ecpm, decimal -> updateAccumulated(positionId, s, callback, decimal));

        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284839L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateAccumulated(final String positionId, IUserService s, final ReportCallback callback, BigDecimal current) {
        long l = System.currentTimeMillis();
        // The count, the sum, the compare-and-report step and the persisted snapshot form one
        // unit, so concurrent reports cannot interleave between them.
        lock.writeLock().lock();
        try {
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current);
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedArpu.toString());
            adShowCount++;
            accumulatedEcpm = accumulatedEcpm.add(current);

            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());

            // ARPU = accumulated ecpm * 100 / 1000, rounded up to 3 decimals
            BigDecimal total = accumulatedEcpm
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // Worked example: a sum of 12.3456 becomes 1234.56, then 1.23456 after division, which
            // rounds up to 1.235.
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + total.toString());
            long currentTime = System.currentTimeMillis();
            // The window is checked again here because time may have passed since recordEcpm
            // checked it. With a null service the callback never fires, but the totals still
            // advance.
            if (null != s) {
                long userAttributionTime = s.getUserAttributionTime();
                if (currentTime - userAttributionTime > 1000 * 60 * 60 * 24) {//attributed more than 1 day
                    AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // compareTo ignores scale, so 1.2 and 1.200 count as unchanged and no
                    // duplicate report is sent.
                    if (total.compareTo(accumulatedArpu) != 0) {
                        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != callback) {
                            callback.onReport(total.toString());
                        }
                    }
                }
            }
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new total is kept even when nothing was reported, so the next comparison is
            // against the latest value.
            accumulatedArpu = total;
            String sn = StatsSnapshot.toJson(adShowCount,accumulatedEcpm.toString(),accumulatedArpu.toString());
            // The snapshot is written while the lock is still held, so the stored state always
            // matches the in-memory totals.
            store.encode(STORAGE_KEY, sn);
        } finally {
            lock.writeLock().unlock();

            long l1 = System.currentTimeMillis();
            if (l1 - l > 1679038284839L) {
                System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getSourceId() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284839L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    /**
     * Field-for-field JSON form of the persisted state; numbers are kept as strings so the
     * BigDecimal values survive without loss of precision.
     */
    private static class StatsSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        /**
         * The JSON key uses "ARPU" in capitals, unlike the Java field name; the annotation maps
         * between the two.
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Builds a snapshot from the three values and serialises it with fastjson, giving the
         * string that updateAccumulated stores.
         */
        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long l = System.currentTimeMillis();
            StatsSnapshot snapshot = new StatsSnapshot();
            snapshot.currentAdShowCount = adShowCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            var result = com.alibaba.fastjson.JSON.toJSONString(snapshot);

            long l1 = System.currentTimeMillis();
            if (l1 - l > 1679038284839L) {
                System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

}
