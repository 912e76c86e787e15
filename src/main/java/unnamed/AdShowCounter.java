/*
 * Counts reports for ad positions of type 4 or 6 and hands the running count, as a string, to the
 * caller's callback. The count is read from a named key-value store when the object is built. Each
 * matching reportEcpm increments, logs, reports and writes the count back under a write lock.
 * reportEvent does nothing and getSourceId returns 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements EcpmReporter {
    private static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Guards showCount so that concurrent reportEcpm calls each get a distinct incremented value;
     * only the write lock is ever taken.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Starts from the stored value, or 0 when the store has none.
     */
    private int showCount = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void reportEcpm(AdLoader adLoader, ReportCallback reportCallback) {
        long startTime = System.currentTimeMillis();
        // A null loader reports nothing and leaves the count unchanged.
        if (adLoader == null) {
            long l = System.currentTimeMillis() - startTime;
            if (l > 1679038284842L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Other position types are ignored. For example, with the count at 2, a type-4 loader
        // makes it 3 and the callback receives "3".
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                showCount++;
                String positionId = adLoader.getPositionId();
                Logger2.debug(configKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                Logger2.debug(configKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                // The callback runs while the write lock is held, so a slow callback delays
                // reports on other threads until it returns.
                reportCallback.onReport(String.valueOf(showCount));
                storage.encode(countKey, showCount);
            } finally {
                // Unlocking in finally releases the lock even if the callback or the store write
                // throws.
                lock.writeLock().unlock();
            }
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284842L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(ReportCallback reportCallback) {

        long startTime = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284842L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override public int getSourceId() { long startTime = System.currentTimeMillis(); long currentTimeMillis = System.currentTimeMillis() - startTime; if (currentTimeMillis > 1679038284842L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return 5;
    }
}
