/* Replacement for MMKV (com.tencent.mmkv): the served library needs its native library, which can't load
   on the JVM. A small key-value store over SharedPreferences, one prefs file per MMKV id, with the members
   the app calls. Writes are in memory at once and reach the file in the background, as MMKV's do. */
package com.tencent.mmkv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Unlike MMKV, this class does not implement SharedPreferences or its Editor and needs no
 * MMKV.initialize call: a store opens once the process has an application.
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final String PREFS_PREFIX = "mmkv_";

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        String id = mmapID == null ? "" : mmapID;
        return new MMKV(application().getSharedPreferences(PREFS_PREFIX + id, Context.MODE_PRIVATE));
    }

    /** The running application, whose SharedPreferences hold the stores. */
    private static Application application() {
        Application app = null;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ignored) {
        }
        if (app == null) {
            throw new IllegalStateException("MMKV: no running application");
        }
        return app;
    }

    /**
     * Always returns true, while MMKV's encode reports whether the write succeeded.
     */
    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public int decodeInt(String key, int defaultValue) {
        return read(key, Integer.class, defaultValue);
    }

    public String decodeString(String key) {
        return read(key, String.class, null);
    }

    public String decodeString(String key, String defaultValue) {
        return read(key, String.class, defaultValue);
    }

    public int getInt(String key, int defValue) {
        return read(key, Integer.class, defValue);
    }

    public String getString(String key, String defValue) {
        return read(key, String.class, defValue);
    }

    // a value of another type under the key reads as the default, as MMKV's decoders do
    private <T> T read(String key, Class<T> type, T defValue) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }
}
