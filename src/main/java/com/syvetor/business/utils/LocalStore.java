/*
 * Lazily creates one process-wide store backed by a single private SharedPreferences file. The
 * file is opened through AppContextHolder's context on the first read or write. Every write is
 * committed synchronously before the method returns.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储，无需传入 Context（使用应用上下文），写入即保存。
 */
public class LocalStore {

    private static final String FILE_NAME = "vipgift_local_store";
    /**
     * volatile pairs with the double-checked locking in getInstance so other threads see a fully
     * constructed object.
     */
    private static volatile LocalStore instance;

    private SharedPreferences preferences;

    private LocalStore() {
    }

    public static LocalStore getInstance() {
        if (instance == null) {
            synchronized (LocalStore.class) {
                if (instance == null) {
                    instance = new LocalStore();
                }
            }
        }
        return instance;
    }

    /**
     * The file is opened on first use rather than in the constructor, so getInstance can be called
     * before AppContextHolder holds a context. synchronized keeps two threads from opening it
     * twice.
     */
    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            preferences = AppContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit blocks the calling thread until the write is persisted.
        prefs().edit().putString(key, value).commit();
    }
}
