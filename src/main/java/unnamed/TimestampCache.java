/*
 * Keeps a long timestamp in a PreferenceStore file plus an in-memory copy. setTimestamp writes
 * both, and getTimestamp rereads the store only when the copy counts as stale.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 时间戳缓存
 */
public class TimestampCache {

    private final PreferenceStore store = new PreferenceStore(com.telmeno.core.adcore.core.CoreRuntime.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    private static final int REFRESH_INTERVAL_MS = 30000;


    /**
     * lastRefresh holds the timestamp value itself, and starting at 0 makes the first getTimestamp
     * read the store.
     */
    private long lastRefresh = 0L;

    public void setTimestamp(long timestamp) {
        store.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        lastRefresh = timestamp;
    }

    public long getTimestamp() {
        long now = System.currentTimeMillis();
        // 若当前时间与上次更新时间的差值大于阈值，则重新从存储中获取时间戳
        if (now - lastRefresh > REFRESH_INTERVAL_MS) {
            lastRefresh = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastRefresh;
    }

    public long getRefreshInterval() {
        return REFRESH_INTERVAL_MS;
    }

}
