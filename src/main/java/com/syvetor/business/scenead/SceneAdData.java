/*
 * Scene ad data: a type string that selects the handler, plus extra parameters as a fastjson
 * object.
 */
package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * 场景广告内容：类型决定处理器（见 SceneAdRouter），extras 为附加参数
 */
public class SceneAdData {

    public String type;

    public JSONObject extras;
}
