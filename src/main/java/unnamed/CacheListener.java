/*
 * Single-method callback through which the stat cache reports an int state.
 */
package unnamed;

/**
 * 统计缓存（StatCacheWorker）的状态通知。
 */
public interface CacheListener {

    void onStateChanged(int state);
}
