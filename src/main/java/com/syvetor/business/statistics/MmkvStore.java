/*
 * Persists a single string in the default MMKV instance under one fixed key.
 */
package com.syvetor.business.statistics;

import com.tencent.mmkv.MMKV;

/**
 * 广告统计上报后服务端返回的值，保存在 MMKV 中供网页读取
 */
public final class MmkvStore {

    private static final String KEY_VALUE = "ad_statistics_value";

    private MmkvStore() {
    }

    public static void save(String value) {
        // Each save overwrites the previous value; no history is kept.
        MMKV.defaultMMKV().encode(KEY_VALUE, value);
    }

    /**
     * 保存的值，没有时为空串
     */
    public static String loadValue() {
        // Returns an empty string when nothing has been saved yet.
        return MMKV.defaultMMKV().decodeString(KEY_VALUE, "");
    }
}
