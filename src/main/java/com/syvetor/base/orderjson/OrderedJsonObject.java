/*
 * A JSONObject subclass whose only constructor delegates to the no-argument JSONObject constructor
 * and adds no behaviour of its own.
 */
package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * 按写入顺序输出键值的 JSON 对象（org.json.JSONObject 内部即按写入顺序保存，签名计算依赖这一顺序）。
 */
public class OrderedJsonObject extends JSONObject {

    public OrderedJsonObject() {
        super();
    }
}
