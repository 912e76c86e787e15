/*
 * Room row of one cached statistics event, with flags for its upload state.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One statistics event waiting in the local table for its upload. */
@Entity(tableName = "stat")
public class Stat {
    /**
     * Left at 0 on insert, Room assigns the next id, so ids follow insertion order.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String eventName;
    /**
     * Rows are removed or marked uploaded by session id, not by row id.
     */
    public String sessionId;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + " " + content;
    }
}
