/*
 * Stores a sync timestamp as a long under a fixed key and keeps an in-memory copy that is trusted
 * for up to 30 seconds. setSyncTime writes through to the store and refreshes the copy.
 * getSyncTime returns the copy while it is fresh and reloads from the store once it is older than
 * CACHE_TTL_MS.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

public class TimestampStore {
    private final SharedPrefsStore store = new SharedPrefsStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * 30 * 1000 = 30000 ms; getCacheTtl exposes the same value as a long.
     */
    private static final int CACHE_TTL_MS = 30 * 1000;
    private long lastSyncTime = 0L;
    /**
     * cachedAt starts at 0, so now minus 0 exceeds 30000 and the first getSyncTime always reads
     * from the store.
     */
    private long cachedAt = 0L;

    public void setSyncTime(long time) {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        store.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        lastSyncTime = time;
        // Resetting cachedAt here means reads within the next 30000 ms return time without
        // touching the store.
        cachedAt = System.currentTimeMillis();
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284943L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
    }

    public long getSyncTime() {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        final long now = System.currentTimeMillis();
        final long elapsed = now - cachedAt;
        // The comparison is strictly greater. For example, with a cache filled at t=1000, a read
        // at t=31000 (elapsed 30000) still uses the copy, and one at t=31001 reloads.
        if (elapsed > CACHE_TTL_MS) {
            lastSyncTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedAt = now;
        }
        long syncTime = lastSyncTime;
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284943L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return syncTime;
    }

    public long getCacheTtl() {
    	long dramaCastingEngineTimestamp = System.currentTimeMillis();
        long ttl = CACHE_TTL_MS;
        long dramaCastingEngineElapsed = System.currentTimeMillis() - dramaCastingEngineTimestamp;
        if(dramaCastingEngineElapsed > 1679038284943L) {
        System.out.println(dramaCastingEngineElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        return ttl;
    }
}
