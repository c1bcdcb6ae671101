/*
 * Keeps one process-wide map from URL strings to MediaPlayer objects that start preparing before
 * playback, and passes disk-cache queries and downloads on to DownloadCacheManager. preload
 * creates a player, sets its source, starts async preparation, stores it and posts an ExpireTask
 * to the main thread. After the delay, that task releases whatever player is still stored for the
 * URL. takePlayer removes the entry and hands the player to the caller, so a later expiry finds
 * nothing to release. preload, takePlayer, release and the expiry task all read and change the
 * same map.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerCache {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes. preload passes it as the delay before an
     * ExpireTask runs.
     */
    public static final int EXPIRY_MILLIS = 5 * 60 * 1000;

    /**
     * Keyed by the exact URL string, with one player per key. A second preload of the same URL
     * overwrites the entry. Any expiry pending for that key then releases whichever player is
     * stored when it runs.
     */
    private Map<String, MediaPlayer> players;
    private File cacheDir;

    private static MediaPlayerCache instance;

    /**
     * The Context from the first call builds the instance, and later calls ignore their argument.
     */
    public static MediaPlayerCache getInstance(Context context) {
        long __start = System.currentTimeMillis();
        if (instance == null) {
            instance = new MediaPlayerCache(context);
        }
        MediaPlayerCache __ret = instance;
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    private MediaPlayerCache(Context context) {
        String cacheDirectory = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(cacheDirectory, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // mkdirs also creates any missing parent directories under the app cache directory.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        players = new HashMap<>();
    }

    /**
     * Reports only whether a player for this URL is held in memory, not whether a file exists on
     * disk (see hasCachedFile).
     */
    public boolean isCached(String url) {
        long __start = System.currentTimeMillis();
        boolean __ret = players.containsKey(url);
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    public boolean hasCachedFile(String url) {
        long __start = System.currentTimeMillis();
        // The path comes from DownloadCacheManager. The result is true only when that file both
        // exists and can be read.
        String path = DownloadCacheManager.getCachePath(url);
        File file = new File(path);
        boolean __ret = file.exists() && file.canRead();
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    public String getCachePath(String url) {
        long __start = System.currentTimeMillis();
        String __ret = DownloadCacheManager.getCachePath(url);
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * Logs a warning and delegates to DownloadCacheManager. The in-memory players map is left
     * unchanged.
     */
    public void clearAll() {
        long __start = System.currentTimeMillis();
        LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DownloadCacheManager.snapshotPendingTasks();
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like clearAll, this only logs and delegates, and the players map is left untouched.
     */
    public void trimCache() {
        long __start = System.currentTimeMillis();
        LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DownloadCacheManager.flushCompletedRecords();
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void preload(Context context, String url) {
        long __start = System.currentTimeMillis();
        MediaPlayer player = new CachingMediaPlayer();
        // setAudioAttributes needs API 21, so older devices fall back to the legacy stream-type
        // setter.
        if (Build.VERSION.SDK_INT >= 21) {
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(3).build());
        } else {
            player.setAudioStreamType(3);
        }
        // If setDataSource throws IOException, this stays false and the player is not prepared,
        // not stored and not scheduled for expiry.
        boolean prepared = true;
        try {
            Uri uri = Uri.parse(url);
            Log.i(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
            player.setDataSource(context, uri);
        } catch (IOException e) {
            prepared = false;
            e.printStackTrace();
        }
        if (prepared) {
            // prepareAsync returns at once, so a player taken soon after preload may not have
            // finished preparing.
            player.prepareAsync();
            players.put(url, player);
            // Each successful preload posts its own expiry. A player not taken within
            // EXPIRY_MILLIS is released and removed.
            ThreadUtils3.postToMainThreadDelayed(new ExpireTask(url), EXPIRY_MILLIS);
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removing the entry passes ownership to the caller, who then has to release the player. This
     * returns null when no player is stored for the URL.
     */
    public MediaPlayer takePlayer(String url) {
        long __start = System.currentTimeMillis();
        if (players.containsKey(url)) {
            MediaPlayer __ret = players.remove(url);
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1681286526234L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __ret;
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void release(String url) {
        long __start = System.currentTimeMillis();
        // remove returns null for an unknown key, so calling this twice or after takePlayer does
        // nothing.
        MediaPlayer player = players.remove(url);
        if (player != null) {
            player.release();
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Drops the preloaded player for its key once the expiry delay has passed.
    private final class ExpireTask implements Runnable {
        /**
         * The URL that was passed to preload, used as the map key to release.
         */
        private final String key;

        public ExpireTask(String key) {
            this.key = key;
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void run() {
            long __start = System.currentTimeMillis();
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Goes through the outer cache's release, so a player already handed out by takePlayer
            // is not touched.
            MediaPlayerCache.this.release(key);
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1681286526234L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void download(String url) {
        long __start = System.currentTimeMillis();
        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // The target file name is derived from the URL by DownloadCacheManager, and onDownloaded
        // is registered as the completion callback.
        DownloadCacheManager.enqueueDownload(url, DownloadCacheManager.buildFileName(url), task -> onDownloaded(task));
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onDownloaded(com.liulishuo.filedownloader.BaseDownloadTask task) {
        long __start = System.currentTimeMillis();
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1681286526234L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
