/*
 * Caches one wrapper per preferences file name, tied to a single application context; a different
 * application context empties the cache first. Each wrapper holds one pending editor shared by its
 * put and remove calls. commit, commit2 and commitAsync take that editor and clear it, so the next
 * put starts a fresh batch. Reads go to the stored map, not the pending editor, so unsaved puts
 * are not visible to getters.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 封装。
 * <p>
 * 应用使用四个存储文件：默认存储（{@link #getInstance}/{@link #getDefault}）、用户存储（{@link #openUserPrefs}）、
 * 设置存储（{@link #openSettingsPrefs}）和应用存储（{@link #openAppPrefs}）。
 * put 系列方法写入待提交的修改，需调用 {@link #commit()}、{@link #commit2()} 或 {@link #commitAsync()} 保存。
 * </p>
 */
public class SpUtils {

    /**
     * Names of the three fixed files; the default file's name is derived from the package name
     * instead.
     */
    private static final String FILE_USER = "vipgift_user_prefs";
    private static final String FILE_SETTINGS = "vipgift_settings_prefs";
    private static final String FILE_APP = "vipgift_app_prefs";

    /**
     * Guarded, together with instancesContext, by synchronizing on this map in open.
     */
    private static final Map<String, SpUtils> INSTANCES = new HashMap<>();
    // 缓存所属的 Application（测试宿主会为每个用例新建 Application）
    private static Context instancesContext;

    private final SharedPreferences preferences;
    /**
     * Null until the first put or remove of a batch. It is shared by all threads using this
     * wrapper and guarded by the instance lock in edit and takeEditor.
     */
    private SharedPreferences.Editor editor;

    private SpUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private static String defaultFileName(Context context) {
        // For package "com.example.app" this gives "com.example.app_preferences".
        return context.getPackageName() + "_preferences";
    }

    static SpUtils open(Context context, String name) {
        // The application context is used when available so cached preferences do not hold on to
        // an Activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (INSTANCES) {
            // Comparing by identity detects a new application instance. Clearing drops the
            // wrappers bound to the old one, so none of their pending editors carry over.
            if (instancesContext != appContext) {
                INSTANCES.clear();
                instancesContext = appContext;
            }
            SpUtils sp = INSTANCES.get(name);
            if (sp == null) {
                sp = new SpUtils(appContext.getSharedPreferences(name, Context.MODE_PRIVATE));
                INSTANCES.put(name, sp);
            }
            return sp;
        }
    }

    /**
     * 默认存储
     */
    public static SpUtils getInstance(Context context) {
        return open(context, defaultFileName(context));
    }

    /**
     * 默认存储（与 {@link #getInstance(Context)} 相同）
     */
    public static SpUtils getDefault(Context context) {
        return getInstance(context);
    }

    /**
     * 用户数据存储
     */
    public static SpUtils openUserPrefs(Context context) {
        return open(context, FILE_USER);
    }

    /**
     * 设置存储
     */
    public static SpUtils openSettingsPrefs(Context context) {
        return open(context, FILE_SETTINGS);
    }

    /**
     * 应用存储
     */
    public static SpUtils openAppPrefs(Context context) {
        return open(context, FILE_APP);
    }

    /**
     * 预先加载各存储文件（在后台线程调用）
     */
    public static void init() {
        Context context = AppSystemUtils.getApplication();
        if (context == null) {
            return;
        }
        // getAll forces each file to be loaded now, so later reads do not wait for loading.
        getInstance(context).preferences.getAll();
        openUserPrefs(context).preferences.getAll();
        openSettingsPrefs(context).preferences.getAll();
        openAppPrefs(context).preferences.getAll();
    }

    /**
     * 清空全部存储
     */
    public static void clearAllPrefs(Context context) {
        getInstance(context).clear();
        openUserPrefs(context).clear();
        openSettingsPrefs(context).clear();
        openAppPrefs(context).clear();
    }

    /**
     * Lazily starts a batch; every put until the next commit goes into this one editor.
     */
    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    /**
     * Taking and nulling the editor in one synchronized step means a racing put lands either in
     * the batch being saved or in a new one. It never lands in an editor already taken.
     */
    private synchronized SharedPreferences.Editor takeEditor() {
        SharedPreferences.Editor e = editor;
        editor = null;
        return e;
    }

    // ---- 读取 ----

    // 键不同的值可能存在同一个键下（键是隐藏字符串），类型不符时返回默认值
    private <T> T read(String key, Class<T> type, T defValue) {
        // Reading from getAll and checking the type avoids the ClassCastException that typed
        // getters throw when a key holds another type. For example, a stored int requested as a
        // long returns the default.
        Object value = preferences.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public String getString(String key, String defValue) {
        return read(key, String.class, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Unboxing cannot meet null, because a match is non-null and the boxed default is
        // non-null.
        return read(key, Boolean.class, defValue);
    }

    public int getInt(String key, int defValue) {
        return read(key, Integer.class, defValue);
    }

    public long getLong(String key, long defValue) {
        return read(key, Long.class, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        // The raw Set class is used because generics are erased. Elements are taken to be strings,
        // since SharedPreferences stores sets only through putStringSet.
        @SuppressWarnings("unchecked")
        Set<String> value = read(key, Set.class, null);
        // 返回副本，调用方修改后再写回时才能正确保存
        return value == null ? defValue : new HashSet<>(value);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    // ---- 写入 ----

    public SpUtils putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public SpUtils putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public SpUtils putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public SpUtils putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public SpUtils putStringSet(String key, Set<String> value) {
        // Copying the set detaches the pending value from the caller's object, so later changes by
        // the caller do not alter the write.
        edit().putStringSet(key, value == null ? null : new HashSet<>(value));
        return this;
    }

    public SpUtils remove(String key) {
        edit().remove(key);
        return this;
    }

    // ---- 提交 ----

    /**
     * 同步提交
     */
    public boolean commit() {
        SharedPreferences.Editor e = takeEditor();
        // With no pending edits there is nothing to save, and the result is true; otherwise it is
        // the editor's commit result.
        return e == null || e.commit();
    }

    /**
     * 同步提交（同 {@link #commit()}）
     */
    public boolean commit2() {
        return commit();
    }

    /**
     * 异步提交
     */
    public void commitAsync() {
        SharedPreferences.Editor e = takeEditor();
        if (e != null) {
            // apply returns at once and writes to disk in the background, reporting no failure.
            e.apply();
        }
    }

    /**
     * 清空当前存储并同步提交
     */
    public boolean clear() {
        // Pending puts are discarded first so a later commit cannot write them back. The clear
        // uses its own editor and commits synchronously.
        takeEditor();
        return preferences.edit().clear().commit();
    }
}
