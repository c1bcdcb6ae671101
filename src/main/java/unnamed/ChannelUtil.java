/*
 * Resolves a numeric channel string for the app and caches it in the static field channel. Unless
 * the debug switch is on, a cached non-empty value is returned at once. Otherwise ChannelReader is
 * asked first, then an APK entry name is split, and any non-numeric result becomes
 * defaultChannelId. A separate integer channel id is kept in default shared preferences under a
 * decoded key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    /**
     * Shared cache; once it is non-empty it is returned on later calls made outside debug mode.
     */
    public static String channel;

    private static final String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String channelEntryName;
    private static int defaultChannelId = ConfigKeys.pageSize;

    public static String getChannel(Context context) {
        if (AdDebugSwitch.isEnabled()) {
            // In debug mode the value is reread from PropertyStore on every call and is never
            // served from the cache.
            channel = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.readChannel(context);
            }
            if (TextUtils.isEmpty(channel)) {
                if (channelEntryName == null) {
                    // readChannelFromApk sets channelEntryName to "" when nothing matches, so the
                    // split below gets a non-null string and the scan runs only while the field is
                    // null.
                    readChannelFromApk(context);
                }
                String[] splits = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                // Only the second part is used. Example: a split into two or more parts takes
                // index 1, while a single part leaves "", which fails parsing below and becomes
                // defaultChannelId.
                if (splits.length >= 2) {
                    channel = splits[1];
                }
            }
        }
        // Empty, null or non-numeric values throw here, so the returned channel is always a
        // parseable integer string.
        try {
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultChannelId);
        }
        return channel;
    }

    /**
     * Scans every entry of the installed APK at sourceDir, and the last entry whose name starts
     * with the decoded prefix wins. An entry containing the other decoded marker throws to end the
     * scan early, keeping any match found before it. The finally block closes the zip and turns a
     * null result into "".
     */
    private static synchronized void readChannelFromApk(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;

        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (entryName.startsWith(channelPrefix)) {
                    channelEntryName = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    private static void saveChannelId(Context context, int channelId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        // apply() writes to disk asynchronously, and the in-memory value is visible at once.
        edit.putInt(channelPrefKey, channelId);
        edit.apply();
    }

    private static int loadChannelId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns defaultChannelId when nothing has been saved yet.
        return sp.getInt(channelPrefKey, defaultChannelId);
    }

    public static void setChannelId(Context context, int channelId) {
        // -1 is the sentinel for storing defaultChannelId instead.
        if (channelId == -1) {
            saveChannelId(context, defaultChannelId);
        } else {
            saveChannelId(context, channelId);
        }
    }
}
