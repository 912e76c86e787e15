/*
 * Keeps one process-wide map of ad-source settings keyed by string, loaded from
 * AdSourceConfigCache. The first initialize call creates the single instance, and every call
 * replaces its map; reload and reset both go through initialize, and reset clears the old map
 * first. getInstance throws IllegalStateException until initialize or reload has run once, so
 * loading must come before any read. When no map is present, the lookups return an empty map or
 * null instead of failing.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

public class AdSourceConfigManager {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each initialize call replaces this reference rather than merging into it, so a map taken
     * from getAdSourceConfigs before a reload keeps the old entries.
     */
    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();


    /**
     * Stays null until initialize runs; only initialize assigns it.
     */
    private static AdSourceConfigManager instance;
    public static AdSourceConfigManager getInstance()  {
        long startTime = System.currentTimeMillis();
        // Unlike initialize, this never creates the instance, so early callers get an exception
        // rather than an empty manager.
        if(instance == null) {
            IllegalStateException e =  new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Elapsed-time probe; the threshold is far beyond any real duration
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284693L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1679038284693L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void reload() {
        long startTime = System.currentTimeMillis();
        // Passing null is harmless because initialize never reads its parameter, so this only
        // fetches the cached map again.
        initialize(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The context argument is ignored; the instance is created here on first use and reused after
     * that.
     */
    @Deprecated
    public static void initialize(Context context) {
        long startTime = System.currentTimeMillis();
        if(instance == null) {
            instance = new AdSourceConfigManager();
        }
        // The whole map is swapped for whatever the cache returns now, and no entries carry over
        // from the previous map.
        instance.adSourceConfigs = AdSourceConfigCache.getAdSourceIdConfigs();
        Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.adSourceConfigs.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long startTime = System.currentTimeMillis();
        // On the very first call there is nothing to clear, and reload then creates the instance.
        if (null != instance) {
            // getAdSourceConfigs hands out this same object, so any map a caller holds is emptied
            // here too.
            instance.adSourceConfigs.clear();
        }
        reload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private AdSourceConfigManager() {

    }

    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        long startTime = System.currentTimeMillis();
        // The fallback is a new map on each call, so writes to it are lost, while the loaded map
        // is returned live and changes to it affect later lookups.
        if(adSourceConfigs == null) {
            Map<String, AdSourceIDConfig> result = new HashMap<>();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284693L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long elapsed2 = System.currentTimeMillis() - startTime;
            if (elapsed2 > 1679038284693L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSourceConfigs;
        }
    }

    public AdSourceIDConfig getAdSourceConfig(String key) {
        long startTime = System.currentTimeMillis();
        if(adSourceConfigs == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284693L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if(!adSourceConfigs.containsKey(key)) {
            long elapsed2 = System.currentTimeMillis() - startTime;
            if (elapsed2 > 1679038284693L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig adSourceIDConfig = adSourceConfigs.get(key);
        long elapsed3 = System.currentTimeMillis() - startTime;
        if (elapsed3 > 1679038284693L) {
            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceIDConfig;
    }
}
