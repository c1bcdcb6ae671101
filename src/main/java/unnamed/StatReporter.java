/*
 * Both methods forward by default, so implementers override track; report alone does nothing
 * unless track is overridden.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计上报。调用方调 report；BatchingStatReporter 以 track 的名字实现同一操作，默认实现把 report 转给 track。
 */
public interface StatReporter {

    default void report(String statName, JSONObject properties) {
        track(statName, properties);
    }

    default void track(String statName, JSONObject properties) {
    }

    void flush();
}
