package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdPresenter;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class SelfAdsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final byte[] apk = "PK-the-app".getBytes();
    /** Holds the second half of each APK until counted down. */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private static FileDownloadService downloadService; // one for the whole class, as FileDownloader's state is static

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** An APK on loopback, and FileDownloader's service bound in this process. */
    private String serveApk() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk, 0, 2);
                out.flush();
                release.await(10, TimeUnit.SECONDS);
                out.write(apk, 2, apk.length - 2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        if (downloadService == null) {
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, downloadService.getClass()),
                downloadService.onBind(new Intent(app, downloadService.getClass())));
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/gift.apk";
    }

    private static long statistics() {
        return ShadowLog.getLogsForTag("AdCoreStatistics").size();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void hudongAdIsLoadedShownAndItsClickOpensThePageAndPingsItsTracking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalBackend backend = LocalBackend.start();
        String ping = backend.url() + "click";
        String jump = new JSONObject().put("", new JSONObject().put("", true)).toString(); // hidden keys read as ""
        backend.answer("/", new JSONObject().put("jumpProtocol", jump).put("clickCallbackUrl", ping).put("label", "Gift").put("image", "http://127.0.0.1/a.png"));
        List<Object> calls = new CopyOnWriteArrayList<>();
        HdAdLoadCallback callback = new HdAdLoadCallback() { // the load callback is the click callback too
            public void onAdLoaded(HudongAdPresenter presenter) { calls.add(presenter); }
            public void onMessage(String message) { calls.add("failed " + message); }
            public void onClose() { calls.add("back"); }
            public void onClick() { calls.add("click"); }
        };
        // the slot API's base URL and path are hidden (read as ""): the slot key is the whole URL here
        HdAdManager.getInstance(app).loadAd(backend.url() + "slot", callback);
        await(() -> !calls.isEmpty());
        assertTrue(calls.toString(), calls.get(0) instanceof HudongAdPresenter);
        HudongAdPresenter ad = (HudongAdPresenter) calls.remove(0);
        assertEquals("/slot", backend.takeRequest(5000).path);

        HudongAdAdapter adapter = new HudongAdAdapter(ad, null);
        assertEquals("Gift", adapter.getAdTitle());
        assertEquals("http://127.0.0.1/a.png", adapter.getImageUrls().get(0));
        View view = new View(app);
        adapter.showAdView(new FrameLayout(app), view);
        assertTrue("shown: its view opens the ad", view.hasOnClickListeners());

        view.performClick();
        assertEquals("/click", backend.takeRequest(5000).path);
        assertNotNull("the ad's page", shadowOf(app).getNextStartedActivity());
        PageRouteHolder.getInstance().takeCallback().onCallback(); // the page went back
        assertEquals(List.of("click", "back"), calls);

        // a presenter with no click callback opens its page, and the way back ends quietly
        ad.clickCallback = null;
        ad.bindClickListener(view);
        view.performClick();
        assertEquals("/click", backend.takeRequest(5000).path);
        PageRouteHolder.getInstance().takeCallback().onCallback();
    }

    @Test
    public void confirmScreenCancelsOrStartsTheMustangDownloadWithProgressThenInstall() throws Exception {
        // FileDownloaderHelper keeps the Application it was made with (it installs through it); start it afresh like the app
        java.lang.reflect.Field helper = FileDownloaderHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        String url = serveApk();
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setAppName("Gift");
        info.setPackageName("com.example.gift");
        info.setDownloadUrl(url);
        info.setNeedNotify(true);
        AdPlanDto plan = new AdPlanDto();
        plan.setCommonAdDownloadInfo(info);
        plan.setStatisticsAdBean(new StatisticsAdBean());
        Intent intent = new Intent(app, ConfirmDownloadActivity.class).putExtra(ConfirmDownloadActivity.KEY_DATA, plan);

        ConfirmDownloadActivity screen = Robolectric.buildActivity(ConfirmDownloadActivity.class, intent).setup().get();
        assertTrue(screen.findViewById(R.id.download_tip).isShown());
        screen.findViewById(R.id.cancel_btn).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        long reports = statistics();
        screen = Robolectric.buildActivity(ConfirmDownloadActivity.class, intent).setup().get();
        screen.findViewById(R.id.ok_btn).performClick();
        assertTrue(screen.isFinishing());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(R.layout.ssdk_zhike_download_notification_layout,
                shadowOf(manager).getAllNotifications().get(0).contentView.getLayoutId());
        assertEquals("started", reports + 1, statistics());

        // while the APK is held, the notification's button pauses the download, and a second press resumes it
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        shown.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.pause_btn).performClick();
        await(() -> FileDownloaderHelper.getStatus(url) == -2);
        Notification paused = shadowOf(manager).getAllNotifications().get(0);
        assertTrue("shown again, paused", paused != shown && paused.contentView.getLayoutId() == shown.contentView.getLayoutId());
        paused.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.pause_btn).performClick();
        await(() -> statistics() == reports + 2); // started again
        assertTrue(FileDownloaderHelper.isInProgress(url));

        release.countDown();
        await(() -> statistics() == reports + 4); // finished, install started
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        File saved = new File(FileDownloaderHelper.getSavePath(url));
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(saved.toPath())));
        Intent install = shadowOf(app).getNextStartedActivity(); // AppUtils2.installApk: the APK through the app's FileProvider
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.syvetor.vipgift", install.getData().getAuthority());
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith("/download/" + saved.getName()));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
    }

    @Test
    public void zhikeDownloadShowsItsAppAndRecordsTheApkForInstall() throws Exception {
        String url = serveApk();
        // the download-action message's caller order: url, app name, package name, notify
        ZhikeDownloadManager.getInstance(app).enqueueDownload(url, "Zhike", "com.example.zhike", true);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        View progress = shadowOf(manager).getAllNotifications().get(0).contentView.apply(app, new FrameLayout(app));
        assertEquals("Zhike", ((android.widget.TextView) progress.findViewById(R.id.download_name)).getText().toString());

        release.countDown();
        await(() -> shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(new File(FileDownloaderHelper.getSavePath(url)).toPath())));
    }
}
