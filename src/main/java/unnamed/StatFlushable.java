/*
 * Links cache listening to flushing: every reported cache state becomes the flush reason.
 */
package unnamed;

/**
 * 可安排延时上传的统计上报方；缓存状态变化即安排一次上传。
 */
public interface StatFlushable extends CacheListener {

    void scheduleFlush(int reason);

    @Override
    default void onStateChanged(int state) {
        scheduleFlush(state);
    }
}
