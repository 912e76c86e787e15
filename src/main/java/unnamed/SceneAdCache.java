/*
 * Caches loaded ads per scene ID for a configurable lifetime (45 minutes by default) and limits
 * how many loads run at once. loadAd skips scenes that are already cached and fresh or already
 * loading, queues the request once five loads are in flight, and otherwise starts an AdWorker. The
 * worker's callbacks store the result with a timestamp, free the in-flight slot, start one queued
 * request and may trigger a refresh of expired entries. The loader map and timestamp map are
 * concurrent maps, while the in-flight set is guarded by a read-write lock.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SceneAdCache {
    private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final int maxRequests = 5;
    private static volatile SceneAdCache instance;
    /**
     * Static, so setCacheDuration on the singleton changes the lifetime for every entry.
     */
    private static long cacheDuration;
    
    private ConcurrentMap<String, AdLoader> loaders;
    private ConcurrentMap<String, Long> loadTimes;
    private volatile Set<SceneAdRequest> activeRequests;
    private ReadWriteLock lock;
    private Queue<SceneAdRequest> pendingRequests;
    /**
     * Starts at 0, so the first refreshLoaders call always passes its throttle check.
     */
    private volatile long lastRefreshTime;
    
    static {
        SceneAdCache.cacheDuration = TimeUnit.MINUTES.toMillis(45L);
    }
    
    private SceneAdCache() {
        this.loaders = new ConcurrentHashMap<String, AdLoader>();
        this.loadTimes = new ConcurrentHashMap<String, Long>();
        this.activeRequests = new HashSet<SceneAdRequest>();
        this.lock = new ReentrantReadWriteLock();
        this.pendingRequests = new LinkedBlockingQueue<SceneAdRequest>();
    }
    
    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static SceneAdCache getInstance() {
        if (SceneAdCache.instance == null) {
            synchronized (SceneAdCache.class) {
                if (SceneAdCache.instance == null) {
                    SceneAdCache.instance = new SceneAdCache();
                }
            }
        }
        return SceneAdCache.instance;
    }
    
    public void setCacheDuration(final int minutes) {
        cacheDuration = TimeUnit.MINUTES.toMillis(minutes);
    }
    
    /**
     * A key with no timestamp counts as expired. With the default 2,700,000 ms, an entry stamped
     * at t is fresh until t+2,699,999 and expired from t+2,700,000 on, because the test is >=.
     */
    private boolean isExpired(final String adKey) {
        final Long lastLoadTime = this.loadTimes.get(adKey);
        return lastLoadTime == null || System.currentTimeMillis() - lastLoadTime >= cacheDuration;
    }
    
    /**
     * Matches by scene ID, not by object identity, so a new request object for a scene that is
     * already loading is still seen as a duplicate.
     */
    private boolean containsRequest(final SceneAdRequest sceneAdRequest) {
        this.lock.readLock().lock();
        try {
            for (SceneAdRequest request : this.activeRequests) {
                if (request.getSceneId().equals(sceneAdRequest.getSceneId())) {
                    return true;
                }
            }
            return false;
        }
        finally {
            this.lock.readLock().unlock();
        }
    }
    
    private void addRequest(final SceneAdRequest sceneAdRequest) {
        this.lock.writeLock().lock();
        try {
            this.activeRequests.add(sceneAdRequest);
        }
        finally {
            this.lock.writeLock().unlock();
        }
    }
    
    /**
     * Removes every in-flight request with this ID. Matches are collected first and removed
     * afterwards, because removing from a HashSet while iterating over it would throw
     * ConcurrentModificationException.
     */
    private void removeRequests(final String adKey) {
        this.lock.writeLock().lock();
        try {
            final List<SceneAdRequest> toRemove = new ArrayList<SceneAdRequest>();
            for (SceneAdRequest request : this.activeRequests) {
                if (request.getSceneId().equals(adKey)) {
                    toRemove.add(request);
                }
            }
            this.activeRequests.removeAll(toRemove);
        }
        finally {
            this.lock.writeLock().unlock();
        }
    }
    
    public void loadAd(final Activity activity, final SceneAdRequest sceneAdRequest) {
        this.loadAd(activity, sceneAdRequest, false);
    }
    
    /**
     * sceneAdRequest must be non-null and have a scene ID. An expired entry falls through the
     * cache check and is loaded again. forceCache is passed to the worker params, and useCache is
     * always set.
     */
    public void loadAd(final Activity activity, final SceneAdRequest sceneAdRequest, final boolean forceCache) {
        if (activity == null || activity.getApplicationContext() == null) {
            AdLogger.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        final String adKey = sceneAdRequest.getSceneId();
        if (this.loaders.get(adKey) != null && !this.isExpired(adKey)) {
            AdLogger.verbose(SceneAdCache.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey);
            return;
        }
        if (this.containsRequest(sceneAdRequest)) {
            AdLogger.verbose(SceneAdCache.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey);
            return;
        }
        // too many loads in flight: queue it until one finishes
        if (this.activeRequests.size() >= 5) {
            this.enqueueRequest(sceneAdRequest);
            AdLogger.verbose(SceneAdCache.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey);
            return;
        }
        AdLogger.verbose(SceneAdCache.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey);
        final AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setForceCache(forceCache);
        final AdWorker worker = new AdWorker(activity, sceneAdRequest, params);
        worker.setListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                final AdLoader loader = worker.getAdLoader();
                if (loader != null) {
                    // The cached value is loader.toCache(), not the worker's loader itself; the
                    // timestamp written next starts the expiry clock.
                    SceneAdCache.this.loaders.put(adKey, loader.toCache());
                    SceneAdCache.this.loadTimes.put(adKey, System.currentTimeMillis());
                    AdLogger.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey);
                }
                // The slot is freed before the queued request is started, so that request is not
                // itself counted against the limit of five.
                SceneAdCache.this.removeRequests(adKey);
                SceneAdCache.this.processPendingRequest();
                SceneAdCache.this.refreshLoaders();
            }
            
            @Override
            public void onAdFailed(final String failReason) {
                SceneAdCache.this.removeRequests(adKey);
                SceneAdCache.this.processPendingRequest();
                AdLogger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey);
                SceneAdCache.this.refreshLoaders();
            }
        });
        // Registered before load() so that the callback's removal finds the entry even if the
        // callback runs before load() returns.
        this.addRequest(sceneAdRequest);
        worker.load();
    }
    
    private void enqueueRequest(final SceneAdRequest sceneAdRequest) {
        this.pendingRequests.add(sceneAdRequest);
    }
    
    /**
     * Starts at most one queued request per finished load. With no top activity nothing is polled
     * and the queue keeps its requests. A polled request with an empty ID is dropped. Queued
     * requests go back through loadAd, so its checks apply again and forceCache is false.
     */
    private void processPendingRequest() {
        final Activity activity = AdCore.getTopActivity();
        if (activity != null) {
            final SceneAdRequest pendingRequest = this.pendingRequests.poll();
            if (pendingRequest != null && !TextUtils.isEmpty(pendingRequest.getSceneId())) {
                this.loadAd(activity, pendingRequest);
            }
        }
    }
    
    /**
     * A null or empty list does nothing. Duplicate keys are filtered by loadAd's cache and
     * in-flight checks.
     */
    public void loadAds(final Activity activity, final List<String> adKeys) {
        if (adKeys != null && !adKeys.isEmpty()) {
            for (String adKey : adKeys) {
                final SceneAdRequest sceneAdRequest = new SceneAdRequest(adKey);
                this.loadAd(activity, sceneAdRequest);
            }
        }
    }
    
    /**
     * Expired entries are reported as missing but stay in the map.
     */
    public AdLoader getLoader(final String adKey) {
        final AdLoader loader = this.loaders.get(adKey);
        if (loader != null && !this.isExpired(adKey)) {
            return loader;
        }
        return null;
    }
    
    /**
     * Only a fresh entry is removed and returned; an expired one stays and null is returned.
     */
    public AdLoader removeLoader(final String adKey) {
        if (adKey == null) {
            return null;
        }
        if (this.getLoader(adKey) != null) {
            return this.loaders.remove(adKey);
        }
        return null;
    }
    
    /**
     * Compares by reference, so a loader that was replaced in the meantime is left in place.
     */
    public void removeIfSame(final String adKey, final AdLoader loader) {
        if (this.loaders.get(adKey) == loader) {
            this.loaders.remove(adKey);
        }
    }
    
    // reloads expired cached ads at most once per cache duration, only while nothing else is loading
    private void refreshLoaders() {
        final long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastRefreshTime < cacheDuration) {
            return;
        }
        // Runs only when nothing is loading or queued. The timestamp is updated only here, so a
        // skipped call does not delay the next attempt.
        if (this.activeRequests.size() == 0 && this.pendingRequests.size() == 0) {
            AdLogger.info(SceneAdCache.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            this.lastRefreshTime = currentTime;
            for (final String adKey : this.loaders.keySet()) {
                if (this.loaders.get(adKey) == null || this.isExpired(adKey)) {
                    final Activity activity = AdCore.getTopActivity();
                    if (activity == null) {
                        continue;
                    }
                    // Read again because the entry may have been removed since the expiry check;
                    // the reload uses the cached loader's own request and counts against the limit
                    // of five like any other load.
                    final AdLoader loader = this.loaders.get(adKey);
                    if (loader == null) {
                        continue;
                    }
                    this.loadAd(activity, loader.getSceneAdRequest());
                }
            }
        }
    }
}
