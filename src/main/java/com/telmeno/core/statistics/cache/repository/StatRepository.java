/*
 * Process-wide access to the stat table: one lazily built Room database behind thin methods that
 * each forward to StatDao.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.List;

/** The local table of statistics events waiting for upload (Room, on the caller's worker thread). */
public final class StatRepository {
    private static volatile StatDatabase database;
    private static final StatRepository INSTANCE = new StatRepository();

    public static StatRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, with a volatile field, so only one database is built; AdCoreContext must
     * already hold a context on the first call.
     */
    public static synchronized StatDatabase getDatabase() {
        if (database == null) {
            // This builder doesn't allow main-thread queries, so Room rejects the repository's
            // calls made on the main thread.
            database = Room.databaseBuilder(AdCoreContext.getContext(), StatDatabase.class, "stat_cache.db").build();
        }
        return database;
    }

    public void refresh() {
        // Asks Room's invalidation tracker to re-check the tables in the background; it returns at
        // once.
        getDatabase().getInvalidationTracker().refreshVersionsAsync();
    }

    public List<Stat> queryAll() {
        return getDatabase().statDao().queryAll();
    }

    public void clearBySessionIds(List<String> sessionIds) {
        getDatabase().statDao().clearBySessionIds(sessionIds);
    }

    public void clear() {
        getDatabase().statDao().clear();
    }

    public void updateStats(List<String> sessionIds) {
        // Marks the sessions' rows uploaded; unlike clearBySessionIds, the rows stay in the table.
        getDatabase().statDao().markUploaded(sessionIds);
    }

    public int count() {
        return getDatabase().statDao().count();
    }

    public void insert(Stat stat) {
        getDatabase().statDao().insert(stat);
    }
}
