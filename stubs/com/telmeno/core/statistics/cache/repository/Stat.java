/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: one cached statistics event
   (a Room entity of the stat cache). */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "stat")
public class Stat {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + eventName + ", " + sessionId + ", " + statCacheTime + "}";
    }
}
