/*
 * Wraps one private SharedPreferences file, named at construction, with typed get and set methods
 * for strings, booleans, ints, floats and longs, plus key removal and a presence check. Each
 * setter opens an editor, writes one key and commits synchronously, so the value is on disk when
 * the call returns. That write blocks the calling thread, including the main thread. Getters read
 * the in-memory map and fall back to a fixed default when the key is absent: an empty string,
 * false, 0 or 0.0f.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

public class PreferenceStore {
    /**
     * Context.getSharedPreferences returns one shared object per file name within a process, so
     * two stores built with the same prefsName see each other's writes at once.
     */
    private SharedPreferences prefs;

    public PreferenceStore(Context context, String prefsName) {
        // MODE_PRIVATE limits the file to this app's own uid.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        // Passing a null value is treated by the editor as removing the key, after which getString
        // returns the empty default.
        editor.putString(key, value);
        // commit blocks until the write is done; its success flag is dropped here, unlike in
        // removeKey, so callers of the setters learn nothing about the outcome.
        editor.commit();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public String getString(String key) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // A missing key yields an empty string, so a stored empty string and an absent key look
        // the same; use containsKey to tell them apart.
        String result = prefs.getString(key, "");

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }


    public void setBoolean(String key, boolean value) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // Same synchronous write as setString; a later getBoolean returns this value even before
        // any other reader reloads the file.
        editor.commit();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public boolean removeKey(String key) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Returned to the caller: true when the change was written to storage. Removing a key that
        // is not there still commits.
        boolean commitSuccess = editor.commit();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return commitSuccess;
    }


    public boolean getBoolean(String key) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // An absent key reads as false, the same as a stored false; getBooleanOrDefault or
        // containsKey can distinguish them.
        boolean result = prefs.getBoolean(key, false);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // The caller's default applies only when the key is absent. A key stored under another
        // type, for example with setInt, makes this throw ClassCastException instead.
        boolean result = prefs.getBoolean(key, defaultValue);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }

    public boolean containsKey(String key) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // Reports presence regardless of the stored type, so a true result does not guarantee that
        // a given typed getter will succeed.
        boolean result = prefs.contains(key);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }

    public void setInt(String key, int value) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // Stored as an int; reading the key back with getLong or getFloat throws
        // ClassCastException rather than converting.
        editor.commit();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public int getInt(String key) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // An absent key reads as 0, so a stored 0 and a missing key cannot be told apart without
        // containsKey.
        int result = prefs.getInt(key, 0);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }


    public void setFloat(String key, float value) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        // Stored as a float with float precision; a long or double value passed in by a caller is
        // narrowed before this call.
        editor.commit();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public float getFloat(String key) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // Defaults to 0.0f for an absent key; a key stored with setInt throws ClassCastException
        // here rather than widening.
        float result = prefs.getFloat(key, 0.0f);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }

    public void setLong(String key, long value) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // Stored as a long, distinct from the int type, so the same key must be read with getLong,
        // not getInt.
        editor.commit();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public long getLong(String key) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // An absent key reads as 0L, which is the literal 0 widened to long.
        long result = prefs.getLong(key, 0);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }
}
