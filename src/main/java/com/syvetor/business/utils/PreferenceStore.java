package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局设置存储（AppSettings 使用）。
 * <p>
 * put 系列方法写入待提交的修改，调用 {@link #apply()}（异步）或 {@link #commit()}（同步）保存。
 * </p>
 */
public class PreferenceStore {

    private static final String FILE_NAME = "vipgift_app_settings";
    private static volatile PreferenceStore instance;

    private final Context appContext;
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PreferenceStore(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // 每个 Application 一份（测试宿主会为每个用例新建 Application）
    public static PreferenceStore getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PreferenceStore store = instance;
        if (store == null || store.appContext != appContext) {
            synchronized (PreferenceStore.class) {
                store = instance;
                if (store == null || store.appContext != appContext) {
                    store = new PreferenceStore(appContext);
                    instance = store;
                }
            }
        }
        return store;
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    private synchronized SharedPreferences.Editor takeEditor() {
        SharedPreferences.Editor e = editor;
        editor = null;
        return e;
    }

    // 键不同的值可能存在同一个键下（键是隐藏字符串），类型不符时返回默认值
    public boolean getBoolean(String key, boolean defValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public String getString(String key, String defValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public int getInt(String key, int defValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public PreferenceStore putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public PreferenceStore putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public PreferenceStore putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    /**
     * 异步保存
     */
    public void apply() {
        SharedPreferences.Editor e = takeEditor();
        if (e != null) {
            e.apply();
        }
    }

    /**
     * 同步保存
     */
    public boolean commit() {
        SharedPreferences.Editor e = takeEditor();
        return e == null || e.commit();
    }
}
