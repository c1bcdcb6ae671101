/*
 * Resolves a numeric channel string and caches it in the static field channel. It first uses the
 * value from b.a. If that is empty, it scans the installed package archive for an entry whose name
 * starts with a decoded prefix, splits that name with a decoded separator, and keeps the second
 * piece. The scanned entry name is cached in channelEntry, so later calls skip the archive scan.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.b;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {


    private static final String decodedText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the name of the matching archive entry. It is "" when nothing matched or the archive
     * could not be read, and null only before the first scan.
     */
    private static String channelEntry;
    public static String channel;

    public static String getChannel(Context context) {
        long startTime = System.currentTimeMillis();
        // Only a non-empty cached value returns early. When the channel ended up empty, for
        // example after a failed parse, each later call repeats b.a and the split.
        if (!TextUtils.isEmpty(channel)) {
            String str = channel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526418L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        channel = b.a(context);
        if (TextUtils.isEmpty(channel)) {
            if (channelEntry == null) {
                findChannelEntry(context);
            }
            // If the entry name contains the separator, the text after its first occurrence
            // becomes the channel. An empty entry name splits into one empty part, so the channel
            // stays empty.
            String[] parts = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (parts.length >= 2) {
                channel = parts[1];
            }
            try {
                // Only values that parse as an int are kept. Non-digit text or a number outside
                // int range throws here and resets the channel to empty.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String result = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526418L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Opens the APK at sourceDir as a zip and tests every entry name against the prefix. When
     * several names match, the last one in enumeration order wins, because each match overwrites
     * the previous one.
     */
    private static synchronized void findChannelEntry(Context context) {
        long startTime = System.currentTimeMillis();
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    channelEntry = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Setting "" on a missing match or a read failure means getChannel never splits a
            // null. It also means later calls do not rescan the archive.
            if (channelEntry == null) {
                channelEntry = "";
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526418L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
