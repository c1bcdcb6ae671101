/*
 * Wraps the SpUtils instance for its own settings file and forwards reads, staged writes and the
 * two save calls to it. getInstance reopens the cached SpUtils on every call and builds a new
 * wrapper only when that object changes. The wrapper therefore follows SpUtils's cache reset when
 * the application context changes. Writes stay in SpUtils's pending editor until apply or commit.
 */
package com.syvetor.business.utils;

import android.content.Context;

/**
 * 全局设置存储（AppSettings 使用），存于自己的文件，读写交给 {@link SpUtils}。
 * <p>
 * put 系列方法写入待提交的修改，调用 {@link #apply()}（异步）或 {@link #commit()}（同步）保存。
 * </p>
 */
public class PreferenceStore {

    private static final String FILE_NAME = "vipgift_app_settings";
    private static volatile PreferenceStore instance;

    private final SpUtils store;

    private PreferenceStore(SpUtils store) {
        this.store = store;
    }

    public static PreferenceStore getInstance(Context context) {
        SpUtils store = SpUtils.open(context, FILE_NAME);
        // Reading the volatile field once into a local keeps the test and the return consistent.
        // Racing threads may each build a wrapper, but both wrap the same SpUtils.
        PreferenceStore current = instance;
        if (current == null || current.store != store) {
            current = new PreferenceStore(store);
            instance = current;
        }
        return current;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    /**
     * Returns this so puts can be chained before apply or commit.
     */
    public PreferenceStore putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
        return this;
    }

    public PreferenceStore putString(String key, String value) {
        store.putString(key, value);
        return this;
    }

    public PreferenceStore putInt(String key, int value) {
        store.putInt(key, value);
        return this;
    }

    /**
     * 异步保存
     */
    public void apply() {
        // Forwards to commitAsync, which saves the staged edits without waiting for disk.
        store.commitAsync();
    }

    /**
     * 同步保存
     */
    public boolean commit() {
        return store.commit();
    }
}
