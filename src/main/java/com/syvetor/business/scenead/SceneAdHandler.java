/*
 * One implementation per ad type. It receives the context and the parsed ad data.
 */
package com.syvetor.business.scenead;

import android.content.Context;

/**
 * 场景广告处理器
 */
public interface SceneAdHandler {

    void handle(Context context, SceneAdData ad);
}
