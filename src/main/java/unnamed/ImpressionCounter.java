/*
 * Counts report requests made within one day after user attribution, persists the count in MMKV,
 * and reports the new count each time it grows. The constructor restores the count, with 0 as the
 * default. Only reportEvent does any work; reportEcpm ignores ad loads. The increment, the
 * callback and the save run under one write lock.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ImpressionCounter implements EcpmReporter {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String legacyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards showCount and its persisted copy; only the write lock is used.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store;
    /**
     * Number of accepted report requests, kept across restarts through the store.
     */
    private int showCount = 0;

    public ImpressionCounter(){
        store = MmkvUtils.getMmkv( StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void reportEcpm(AdLoader loader, ReportCallback callback) {
        long l = System.currentTimeMillis();

        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284840L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(ReportCallback callback) {
        long l = System.currentTimeMillis();
        IUserService service = ServiceManager.getService(IUserService.class);
        // With no user service, the window check is skipped and the event is counted.
        if (null != service) {
            long userAttributionTime = service.getUserAttributionTime();
            long currentTime = System.currentTimeMillis();
            // Beyond 86,400,000 ms after attribution, the event is dropped without touching the
            // count.
            if (currentTime - userAttributionTime > 1000 * 60 * 60 * 24) {//attributed more than 1 day.
                AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l1 = System.currentTimeMillis();
                if (l1 - l > 1679038284841L) {
                    System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;//attributed more than 1 day.
            }
        }

        lock.writeLock().lock();
        try {
            showCount++;
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);

            // The callback is called without a null check; the dispatcher always passes one. If it
            // throws, the incremented count stays in memory but is not saved.
            callback.onReport(String.valueOf(showCount));
            store.encode(countKey, showCount);
        } finally {
            lock.writeLock().unlock();

            long l1 = System.currentTimeMillis();
            if (l1 - l > 1679038284841L) {
                System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getSourceId() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1679038284841L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 10030;
    }
}
