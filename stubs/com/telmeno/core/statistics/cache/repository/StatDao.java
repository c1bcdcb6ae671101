/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the stat cache's queries. */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {
    /** Keeps the newest MAX_COUNT events. */
    @Query("DELETE FROM stat WHERE id NOT IN (SELECT id FROM stat ORDER BY statCacheTime DESC LIMIT " + StatRepository.MAX_COUNT + ")")
    void trim();

    /** Drops the events that were uploaded or are older than MAX_AGE_MS. */
    @Query("DELETE FROM stat WHERE uploadSuccess = 1 OR statCacheTime < (strftime('%s','now') * 1000 - " + StatRepository.MAX_AGE_MS + ")")
    void purge();

    /** All cached events, oldest first. */
    @Query("SELECT * FROM stat ORDER BY statCacheTime ASC")
    List<Stat> queryStats();

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    void deleteBySessionIds(List<String> sessionIds);

    @Insert
    void insertAll(List<Stat> stats);

    @Insert
    void insert(Stat stat);

    @Query("SELECT COUNT(*) FROM stat")
    int countStats();
}
