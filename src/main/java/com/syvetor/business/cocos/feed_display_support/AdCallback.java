/*
 * Callback that receives ad events as JSON text. dispatch parses the text and routes on the
 * integer stored under STATUS_KEY: status 1 goes to onAdReady and every other value to onAdState,
 * and both do nothing by default.
 */
package com.syvetor.business.cocos.feed_display_support;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告状态回调：参数为交给网页 / 游戏的 JSON 文本（见 FeedAdLoader、FeedAdManager）。
 * 按状态分开处理的调用方可重写 onAdReady / onAdState，并在 call 中用 {@link #dispatch} 分发。
 */
public interface AdCallback {

    /**
     * 状态码的字段名（与 FeedAdLoader / FeedAdManager 写入时相同，为隐藏字符串）
     */
    String STATUS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 广告已加载的状态码
     */
    int STATUS_LOADED = 1;

    void call(String body);

    /**
     * 广告已加载
     */
    default void onAdReady(JSONObject json) {
    }

    /**
     * 广告其他状态（失败、点击、展示、关闭等）
     */
    default void onAdState(int state, JSONObject json) {
    }

    /**
     * 按状态码把回调内容分发给 onAdReady / onAdState
     */
    static void dispatch(AdCallback callback, String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON object is printed and dropped, so neither handler runs.
            return;
        }
        // optInt gives 0 when the key is missing or not numeric, so such bodies reach onAdState
        // with state 0.
        int state = json.optInt(STATUS_KEY);
        if (state == STATUS_LOADED) {
            callback.onAdReady(json);
        } else {
            callback.onAdState(state, json);
        }
    }
}
