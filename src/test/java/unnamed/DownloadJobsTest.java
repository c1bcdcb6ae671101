/*
 * Tests download jobs against an in-process HttpServer on loopback that serves the app's own
 * package file as the body of every path, except paths starting with /missing, which get a 404.
 * The server sends half the body, then waits on the release latch before sending the rest, so a
 * test can watch progress or pause a download mid-transfer. A test holds the second half by
 * replacing release with a one-count latch, and frees it with countDown. The await helper polls a
 * condition while idling the main looper, so main-thread callbacks, dialogs and notifications
 * appear between checks. The hits counter lets a test prove that a cached or stored file was used
 * without any request.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.download.update.UpdateFileStorage;
import com.syvetor.business.utils.FileUriUtils;
import com.syvetor.business.web.BaseWebInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Downloads by URL (DownloadHelper/2/3, DownloadCacheManager), the app update chain the game bridge starts
 * (sDownloadApk) and the media cache, against a loopback server (FileDownloader's service: FileDownloaderHost).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * Counts every request the server receives; a test takes a snapshot and later compares it to
     * show that a step fetched nothing.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /** Holds the second half of each response until counted down. */
    private CountDownLatch release = new CountDownLatch(0);
    private Application app;
    private HttpServer server;
    private byte[] apk;

    @Before
    public void setUp() throws Exception {
        // Robolectric's application, shared by the helpers, the cache and the notification checks
        // below.
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps each authority's roots in a static cache: drop those of an earlier test's data folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Serves the app's own package file, a real APK, whose bytes every saved download is
        // compared against.
        apk = Files.readAllBytes(new File(app.getPackageResourcePath()).toPath());
        // Port 0 lets the system pick a free port; url() reads it back from the server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            if (exchange.getRequestURI().getPath().startsWith("/missing")) {
                // A length of -1 sends the 404 with no body, so the download fails at once.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // The full length is declared up front, while the second half is held below; with the
            // default zero-count latch the wait returns immediately.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk, 0, apk.length / 2);
                out.flush();
                // The wait gives up after 10 seconds and its result is ignored, so a latch never
                // counted down still lets the response finish.
                release.await(10, TimeUnit.SECONDS);
                out.write(apk, apk.length / 2, apk.length - apk.length / 2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // A cached thread pool keeps one held response from blocking other requests, such as the
        // 404 or a second download.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Binds FileDownloader's service host to the application before any test starts a
        // download.
        FileDownloaderHost.bind(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 seconds. After a last idle, the assert
     * fails the test if the condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void downloadsByUrl() throws Exception {
        // A thread-safe list, because download callbacks may add events while await reads the list
        // on the test thread.
        List<String> events = new CopyOnWriteArrayList<>();
        DownloadListener2 listener = new DownloadListener2() {
            public void onStarted(String url) { events.add("started " + url); }
            public void onProgress(String url, int progress, long speed) { events.add("progress " + url); }
            public void onCompleted(String url) { events.add("completed " + url); }
            public void onFailed(String url) { events.add("failed " + url); }
            public void onPaused(String url) { events.add("paused " + url); }
        };
        FileDownloaderHelper helper = FileDownloaderHelper.getInstance(app);
        helper.addCallback(listener);
        String ok = url("/ad.apk");
        String missing = url("/missing.apk");
        // Holding the second half guarantees a progress event is seen before completion.
        release = new CountDownLatch(1);
        helper.download(ok, "ad", false);
        await(() -> events.contains("progress " + ok));
        release.countDown();
        await(() -> events.contains("completed " + ok));
        assertEquals("started " + ok, events.get(0));
        // The file saved at the helper's save path must match the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(FileDownloaderHelper.getSavePath(ok)).toPath()));
        helper.download(missing, "missing", false);
        await(() -> events.contains("failed " + missing));
        // A download that got a 404 must leave no file behind.
        assertFalse(FileDownloaderHelper.fileExists(missing));
        helper.removeCallback(listener);

        // the web page's downloadFile(url, appName) and PublicDirDownloadHelper hand the URL to the system download manager
        new BaseWebInterface(app, null, null).downloadFile(ok, "Game");
        PublicDirDownloadHelper.getInstance(app).enqueueDownload("Other", ok, "other", false);
        ShadowDownloadManager manager = shadowOf(app.getSystemService(android.app.DownloadManager.class));
        // Both calls must reach the shadow download manager before their requests are checked.
        await(() -> manager.getRequestCount() == 2);
        // Both requests must point at the served URL, and their destination file names must start
        // with the app name each call gave.
        for (long id = 0; id <= 20; id++) { // the ids the shadow gave out
            if (manager.getRequest(id) == null) {
                continue;
            }
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
            assertEquals(ok, request.getUri().toString());
            String saved = request.getDestination().getLastPathSegment();
            assertTrue(saved, saved.startsWith("Game") || saved.startsWith("Other"));
        }
    }

    @Test
    public void updatesApp() throws Exception {
        // The update's confirmation dialog needs a live activity to show on.
        Robolectric.buildActivity(Activity.class).setup(); // the page the update's dialog shows on
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        String apkUrl = url("/update.apk");
        release = new CountDownLatch(1);
        // The bridge reads its argument from the empty-string key; here that key holds the APK's
        // URL.
        ICocosBridgeHandle.sDownloadApk(new JSONObject().put("", apkUrl));
        confirm();
        // While the second half is held, a notification must show progress above zero.
        await(() -> progressOf(notifications) > 0);
        release.countDown();
        // An install notification is the first one with a content intent; after release it must be
        // the only notification left.
        await(() -> installNotification(notifications) != null);
        assertEquals(1, shadowOf(notifications).size());
        assertTrue(install(installNotification(notifications)).getPath().endsWith("update.apk"));

        // an APK already downloaded (where UpdateFileStorage keeps it) and valid is installed without a download
        int fetched = hits.get();
        // The file UpdateFileStorage creates for this UpdateInfo receives the full APK, before the
        // bridge is called with true under the empty key.
        File kept = new UpdateFileStorage().createFile(new UpdateInfo("true"));
        Files.write(kept.toPath(), apk);
        ICocosBridgeHandle.sDownloadApk(new JSONObject().put("", true));
        confirm();
        await(() -> installNotification(notifications) != null);
        assertEquals(kept.getCanonicalFile(), install(installNotification(notifications)).getCanonicalFile());
        // An unchanged request count shows the stored APK was used without any download.
        assertEquals(fetched, hits.get());
    }

    @Test
    public void playsMediaFromItsCacheAfterTheFirstPlay() throws Exception {
        // Every media source reports a duration of 1000 and a preparation delay of 0, so players
        // prepare on the next idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayerCache cache = MediaPlayerCache.getInstance(app);
        String media = url("/song.mp3");
        assertFalse(cache.hasCachedFile(media));
        cache.preload(app, media);
        cache.download(media);
        MediaPlayer first = cache.takePlayer(media);
        shadowOf(Looper.getMainLooper()).idle();
        List<MediaPlayer> prepared = new CopyOnWriteArrayList<>();
        first.setOnPreparedListener(prepared::add); // prepared before the listener came: replayed
        // The listener set after preparation must have received the first player anyway.
        assertEquals(first, prepared.get(0));
        await(() -> cache.hasCachedFile(media));
        assertArrayEquals(apk, Files.readAllBytes(new File(cache.getCachePath(media)).toPath()));

        // The second preload uses the cached file's local path, so its player's data source must
        // be that path.
        String cached = cache.getCachePath(media);
        cache.preload(app, cached);
        MediaPlayer second = cache.takePlayer(cached);
        assertEquals(DataSource.toDataSource(app, Uri.parse(cached)), shadowOf(second).getDataSource());

        // Enqueuing media that is already cached must report the task as over without any request
        // to the server.
        int fetched = hits.get();
        List<BaseDownloadTask> over = new CopyOnWriteArrayList<>();
        DownloadCacheManager.enqueueDownload(media, DownloadCacheManager.buildFileName(media), over::add);
        await(() -> over.size() == 1);
        assertEquals(fetched, hits.get());

        // an unused preloaded player is released when it expires
        cache.preload(app, cached);
        // Reads the private players map by reflection, to keep the preloaded player that is about
        // to expire.
        Field players = MediaPlayerCache.class.getDeclaredField("players");
        players.setAccessible(true);
        MediaPlayer unused = ((Map<String, MediaPlayer>) players.get(cache)).get(cached);
        // Advancing the main looper's clock by the expiry time runs the release task, which drops
        // the entry and ends the player.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(MediaPlayerCache.EXPIRY_MILLIS));
        assertFalse(cache.isCached(cached));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(unused).getState());

        // a failed download is over once for its caller
        String missing = url("/missing.mp3");
        List<BaseDownloadTask> failed = new CopyOnWriteArrayList<>();
        DownloadCacheManager.enqueueDownload(missing, DownloadCacheManager.buildFileName(missing), failed::add);
        await(() -> !failed.isEmpty());
        // Waits a further 300 ms so that a second, late failure callback would show up before the
        // count is checked.
        Thread.sleep(300);
        assertEquals(1, failed.size());

        // a download paused by clearAll and started again by trimCache still reaches its caller when it is over
        release = new CountDownLatch(1);
        String song = url("/second.mp3");
        List<Byte> statuses = new CopyOnWriteArrayList<>(); // (the caller keeps no task)
        int asked = hits.get();
        DownloadCacheManager.enqueueDownload(song, DownloadCacheManager.buildFileName(song), t -> statuses.add(t.getStatus()));
        // Waits until the request reaches the server, so the download is held mid-body when
        // clearAll pauses it.
        await(() -> hits.get() > asked);
        cache.clearAll();
        await(() -> statuses.contains(FileDownloadStatus.paused));
        System.gc();
        // trimCache restarts the paused download; releasing the body then lets it finish and
        // report a second status.
        cache.trimCache();
        release.countDown();
        await(() -> statuses.size() >= 2); // paused, then the restarted download's end
    }

    /** Answers the update step's dialog with its positive button. */
    private static void confirm() {
        // Lets the dialog post and show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int progressOf(NotificationManager manager) {
        // Returns the first positive progress value among the notifications; getInt gives 0 when
        // the extra is missing, so 0 means none shows progress.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            int progress = n.extras.getInt(Notification.EXTRA_PROGRESS);
            if (progress > 0) {
                return progress;
            }
        }
        return 0;
    }

    private static Notification installNotification(NotificationManager manager) {
        // The first notification that has a content intent is taken as the install notification;
        // null means none has one yet.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.contentIntent != null) {
                return n;
            }
        }
        return null;
    }

    /** Taps the install notification; returns the APK the install intent's content URI (FileUriUtils) shows. */
    private File install(Notification notification) throws Exception {
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        // Tapping the notification must also remove it.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        String path = install.getData().getPath(); // /<root name>/<path under the external cache>
        // Strips the root name from the URI path: for "/root/a/b.apk", indexOf('/', 1) finds the
        // second slash, leaving "a/b.apk", which is resolved under the external cache folder.
        File file = new File(app.getExternalCacheDir(), path.substring(path.indexOf('/', 1) + 1));
        // Building the content URI again from that file must give the intent's URI, which confirms
        // the mapping back to the file.
        assertEquals(FileUriUtils.getUri(app, file), install.getData());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        return file;
    }
}
