/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the stat cache's database, opened
   once in the app's database folder. */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.base.ContextHolder;

public final class StatRepository {
    /** The most events the cache keeps. */
    public static final int MAX_COUNT = 1000;
    /** How long an event is kept: seven days. */
    public static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    private static final String DB_NAME = "telmeno_stat.db";
    private static volatile StatDatabase database;

    private StatRepository() {
    }

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    database = Room.databaseBuilder(ContextHolder.getContext(), StatDatabase.class, DB_NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
