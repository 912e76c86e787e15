/*
 * Room queries over the stat table: rows are read in id order and are deleted or marked uploaded
 * by session id, or all at once.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {
    @Insert
    void insert(Stat stat);

    @Query("SELECT * FROM stat ORDER BY id")
    List<Stat> queryAll();

    @Query("SELECT COUNT(*) FROM stat")
    int count();

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    void clearBySessionIds(List<String> sessionIds);

    @Query("DELETE FROM stat")
    void clear();

    /**
     * Marks rows uploaded without deleting them, so count still includes them until they are
     * cleared.
     */
    @Query("UPDATE stat SET uploadSuccess = 1 WHERE sessionId IN (:sessionIds)")
    void markUploaded(List<String> sessionIds);
}
