/*
 * Tracks app downloads started from ad plans and mirrors their progress in notifications that have
 * a pause or resume button. Calls to download or downloadApp go through startDownload, which
 * records a bean keyed by the download URL, registers the downloader callback and broadcast
 * receiver once, and then launches the installed app, starts a fresh download, or installs an APK
 * already on disk. Downloader events come back through downloadListener, which redraws or cancels
 * the notification and reports statistics for tasks that carry an AdPlanDto. A tap on the
 * notification button comes back through downloadReceiver, which pauses or resumes the task. The
 * bean map is shared by all of these paths, and most of them lock on it.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.core.AdCoreRuntime;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppUtils2;
import unnamed.DebugLog;
import unnamed.DownloadCallback;
import unnamed.FileDownloaderHelper;
import unnamed.KeywordStore;
import unnamed.NumberUtils;
import unnamed.StatisticsReporter;

public class MustangDownloadManager {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a half-built manager.
     */
    private static volatile MustangDownloadManager instance;
    private final Context appContext;
    private static final String downloadAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String downloadKeyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keys whose notifications should be shown; showNotification skips every other key. It is a
     * plain HashSet, so it is only read and written while holding the downloadBeans lock.
     */
    private Set<String> notifyEnabledKeys = new HashSet<>();
    /**
     * One bean per download URL, holding app name, package, optional AdPlanDto and the last
     * notification redraw time. Callbacks and removeByPackage read it without the lock, which is
     * why it is a ConcurrentHashMap.
     */
    private final Map<String, MustangDownloadBean> downloadBeans = new ConcurrentHashMap<>();
    /**
     * Set after the first registerListeners call, so the callback and receiver are added once per
     * process rather than once per download.
     */
    private volatile boolean receiverRegistered = false;

    /**
     * Registered with FileDownloaderHelper in registerListeners. Each event carries the task key,
     * which is the download URL used in addTask. A key with no bean still has its notification
     * shown or cancelled, but gets no statistics.
     */
    private DownloadCallback downloadListener = new DownloadCallback() {
        @Override
        public void onDownloadStarted(String key) {

            long startTs = System.currentTimeMillis();
            showNotification(key);
            // Only beans with an AdPlanDto report statistics; downloads started through
            // downloadApp have none.
            MustangDownloadBean bean = downloadBeans.get(key);
            if(bean != null){
                onInstallFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    StatisticsReporter.reportAdBasic(adPlanDto.getStatisticsAdBean());
                }
            }

            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1681286526221L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void onDownloadProgress(String key, int state, long progress) {
            long startTs = System.currentTimeMillis();

            synchronized (downloadBeans) {
                try {
                    MustangDownloadBean bean = downloadBeans.get(key);
                    if (bean != null) {
                        long now = System.currentTimeMillis();
                        // Redraws at most once a second per task. For example, after a redraw at
                        // t=5000 ms, an event at 5600 is dropped and one at 6001 redraws. The
                        // progress arguments are not used, because showNotification reads progress
                        // from FileDownloaderHelper itself.
                        if (now - bean.getLastUpdateTime() > 1000) {
                            showNotification(key);
                            bean.setLastUpdateTime(System.currentTimeMillis());
                        }
                    }

                }finally {
                    long cost = System.currentTimeMillis() - startTs;
                    if (cost > 1681286526221L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            }
        }

        @Override
        public void onDownloadCompleted(String key) {
            long startTs = System.currentTimeMillis();

            // The notification is removed before the bean lookup, so it disappears even for keys
            // this manager does not know.
            cancelNotification(key);
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean != null){
                onInstallFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                String savePath = FileDownloaderHelper.getSavePath(bean.getDownloadUrl());
                File file = new File(savePath);
                // Statistics are reported only when the finished file really exists as a regular
                // file at the downloader's save path for this URL.
                if(appContext != null && file.exists() && file.isFile()) {

                    onInstallStarted(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());

                    AdPlanDto adPlanDto = bean.getAdPlanDto();
                    if (adPlanDto != null) {
                        StatisticsReporter.reportAdBasicAlt(adPlanDto.getStatisticsAdBean());
                        StatisticsReporter.reportAdBasicExtra(adPlanDto.getStatisticsAdBean());
                    }
                }
            }

            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1681286526221L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onDownloadCancelled(String key) {
            long startTs = System.currentTimeMillis();
            // Cancellation removes the notification. Pause, below, instead redraws it so its
            // button can switch to the resume state.
            cancelNotification(key);
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {
                onInstallFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }

            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1681286526221L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onDownloadPaused(String key) {
            long startTs = System.currentTimeMillis();
            showNotification(key);
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {
                onInstallFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }

            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1681286526221L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * Keeps only the application context, so the singleton holds no Activity alive.
     */
    private MustangDownloadManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The context passed on the very first call creates the instance; contexts passed on later
     * calls are ignored.
     */
    public static MustangDownloadManager getInstance(Context context) {
        long startTs = System.currentTimeMillis();
        if (instance == null) {
            synchronized (MustangDownloadManager.class) {
                if (instance == null) {
                    instance = new MustangDownloadManager(context);
                }
            }
        }

        MustangDownloadManager returnResult = instance;

        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnResult;
    }

    /**
     * Field initializers run at construction, so this is the manager's creation time. Every
     * notification uses it as its timestamp, so all of them show the same time.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Builds and posts the custom notification for one task, using live size, progress and status
     * from FileDownloaderHelper. It holds the downloadBeans lock, so a redraw cannot interleave
     * with addTask changing notifyEnabledKeys. Any exception while building is printed and
     * swallowed.
     */
    private void showNotification(String key) {
        long startTs = System.currentTimeMillis();
        synchronized (downloadBeans) {
            try {
                if (notifyEnabledKeys.contains(key)) {

                    MustangDownloadBean bean = downloadBeans.get(key);
                    // Returning here still runs the finally block below.
                    if (bean == null) return;
                    try {

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        RemoteViews mRemoteViews = new RemoteViews(
                                appContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);

                        // The later setAutoCancel(true) replaces the earlier false, so a tap on
                        // the notification body dismisses it. The channel id must match the
                        // channel created below for Android O and later.
                        builder.setAutoCancel(false)
                                .setCustomContentView(mRemoteViews).setWhen(startTime).setOngoing(false).setAutoCancel(true)
                                .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setSmallIcon(android.R.drawable.stat_sys_download);

                        mRemoteViews.setTextViewText(R.id.download_name, bean.getAppName());
                        // Sizes are formatted with one decimal place and put into a format string
                        // as downloaded, then total.
                        long total = FileDownloaderHelper.getTotalSize(key);
                        long downloaded = FileDownloaderHelper.getDownloadedSize(key);
                        mRemoteViews.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatFileSize(downloaded, 1), NumberUtils.formatFileSize(total, 1)));

                        int progress = FileDownloaderHelper.getProgress(key);
                        // The progress bar has a fixed maximum of 100, so getProgress is used as a
                        // percentage.
                        mRemoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);

                        int status = FileDownloaderHelper.getStatus(key);
                        String btnText = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // Status -2 is the same state that downloadReceiver treats as resume, so
                        // the button and state texts change to match what a tap will do.
                        if (status == -2) {
                            btnText = StringDecoder.decode(new byte[]{}, new byte[]{});
                            stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        mRemoteViews.setTextViewText(R.id.download_state, stateText);
                        mRemoteViews.setTextViewText(R.id.pause_btn, btnText);
                        // The button's PendingIntent carries this task's key, so downloadReceiver
                        // knows which download was tapped.
                        mRemoteViews.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(key));

                        Notification notification = builder.build();
                        NotificationManager manager = appContext.getSystemService(NotificationManager.class);
                        // Channels exist only from Android O. Creating a channel with an existing
                        // id again does not reset it, so calling this on every redraw is harmless.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_LOW);
                            channel.enableVibration(false);
                            manager.createNotificationChannel(channel);
                        }
                        // The downloader's task id is the notification id. cancelNotification and
                        // createPendingIntent use the same id, which ties the notification, its
                        // cancel and its button to one task.
                        int notificationId = FileDownloaderHelper.getTaskId(key);
                        manager.notify(notificationId, notification);
                        PushAutoTrackHelper.onNotify(manager, notificationId, notification);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }finally {
                long cost = System.currentTimeMillis() - startTs;
                if (cost > 1681286526222L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }
    }

    /**
     * Removes the task's notification by its task id. Any failure, such as a missing system
     * service, is printed and otherwise ignored.
     */
    private void cancelNotification(String key) {
        long startTs = System.currentTimeMillis();
        try {
            NotificationManager manager = appContext.getSystemService(NotificationManager.class);
            manager.cancel(FileDownloaderHelper.getTaskId(key));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the broadcast that the notification's pause button fires. The action and the
     * package-name category match the IntentFilter in registerListeners.
     */
    private PendingIntent createPendingIntent(String key) {
        long startTs = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.putExtra(downloadKeyExtra, key);
        intent.setAction(downloadAction);
        intent.addCategory(appContext.getPackageName());
        // The request code is the task id, so each task gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT then refreshes that task's extras instead of reusing another task's
        // key.
        int requestCode = FileDownloaderHelper.getTaskId(key);
        Context context = appContext;
        // The PushAutoTrackHelper calls on either side wrap getBroadcast for tracking; the
        // PendingIntent returned is the one from getBroadcast.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        android.app.PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingIntent;
    }

    /**
     * Runs on every startDownload, but does its work only the first time.
     */
    private void registerListeners() {
        long startTs = System.currentTimeMillis();
        if (!receiverRegistered) {
            AdCoreRuntime.checkInit();
            // Hooking the callback before any download is queued means no start or progress event
            // for the first task is missed.
            FileDownloaderHelper.getInstance(appContext).addCallback(downloadListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(downloadAction);
            intentFilter.addCategory(appContext.getPackageName());
            // Registered on the application context and never unregistered, so it stays active for
            // the life of the process.
            appContext.registerReceiver(downloadReceiver, intentFilter);
            receiverRegistered = true;
        }

        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles the notification button: if the task is in state -2 it is resumed through
     * downloadApp, otherwise it is paused and its notification redrawn.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long startTs = System.currentTimeMillis();

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                    String key = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Keys without a bean in the map are ignored, so a stale notification cannot
                    // restart a download this manager no longer tracks.
                    if(!TextUtils.isEmpty(key) && downloadBeans.containsKey(key)) {
                        boolean isOff = FileDownloaderHelper.getStatus(key) == -2;
                        if (isOff) {
                            // The key is the download URL, so downloadApp resumes the same task.
                            // addTask then returns early because the bean already exists, and the
                            // bean's original name and package are kept.
                            downloadApp(key,null, null);
                        } else {
                            FileDownloaderHelper.getInstance(context).pause(key);
                            showNotification(key);
                        }
                    }
                }
            }

            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1681286526221L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * Records a task under its URL. A second call with the same URL is a no-op, so the first
     * call's app name, package, ad plan and notify choice stay in place.
     */
    private void addTask(String key, String appName,String packageName,boolean notifyEnabled,AdPlanDto adPlanDto) {
        long startTs = System.currentTimeMillis();
        try {
            synchronized (downloadBeans) {
                // The check and the put happen under one lock, so two threads starting the same
                // URL cannot both create a bean.
                if (downloadBeans.containsKey(key)) {
                    return;
                }
                MustangDownloadBean bean = new MustangDownloadBean(key, appName, packageName, adPlanDto);
                downloadBeans.put(key, bean);
                if (notifyEnabled) {
                    notifyEnabledKeys.add(key);
                }
            }
            // only newly added tasks are recorded
            KeywordStore.getInstance().addItem(packageName);
        }finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1681286526222L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Takes URL, name, package and the notify flag from the ad plan, and keeps the plan so later
     * callbacks can report statistics.
     */
    public void download(AdPlanDto adPlanDto) {
        long startTs = System.currentTimeMillis();
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        startDownload(commonAdDownloadInfo.getDownloadUrl(), commonAdDownloadInfo.getAppName(), commonAdDownloadInfo.getPackageName(), commonAdDownloadInfo.isNeedNotify(), adPlanDto);
        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a download with notifications off and no ad plan, so its callbacks report no
     * statistics. Note the order of the parameters: packageName comes before appName, the reverse
     * of startDownload.
     */
    public void downloadApp(String downloadUrl, String packageName,String appName) {
        long startTs = System.currentTimeMillis();
        startDownload(downloadUrl, appName, packageName, false,null);
        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The task is recorded and listeners registered before any download begins, so callbacks find
     * the bean when they arrive. After that, exactly one branch runs: launch if the package is
     * installed, download if no file exists yet, or install the file already saved.
     */
    private void startDownload(final String downloadUrl, String appName, String packageName, boolean needNotify, AdPlanDto dto) {
        long startTs = System.currentTimeMillis();

        DebugLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{})+packageName+StringDecoder.decode(new byte[]{}, new byte[]{})+downloadUrl);

        addTask(downloadUrl, appName, packageName, needNotify,dto);
        registerListeners();

        if (AppUtils2.isPackageInstalled(appContext, packageName)) {
            AppUtils2.launchApp(appContext, packageName);
            onInstallFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);

        }else if (!FileDownloaderHelper.fileExists(downloadUrl)) {
            // A fresh download sends its later events to downloadListener; the toast tells the
            // user that it has started.
            FileDownloaderHelper.getInstance(appContext).download(downloadUrl,appName,false);
            ToastHelper.makeText(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

        }else {
            // A file is already saved for this URL, so the APK is installed from disk instead of
            // being downloaded again.
            String savePath = FileDownloaderHelper.getSavePath(downloadUrl);
            File file = new File(savePath);
            AppUtils2.installApk(appContext, file);
            onInstallStarted(StringDecoder.decode(new byte[]{}, new byte[]{}),packageName);
            if (dto != null) {
                StatisticsReporter.reportAdBasicExtra(dto.getStatisticsAdBean());
            }
        }

        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the first tracked bean whose package equals packageName, reporting for its ad plan,
     * and returns true. Returns false if none matches. Iteration over a ConcurrentHashMap
     * tolerates the remove inside the loop. packageName must be non-null, because equals is called
     * on it.
     */
    public boolean removeByPackage(String packageName){
        long startTs = System.currentTimeMillis();
        for (String key : downloadBeans.keySet()) {
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean != null && packageName.equals(bean.getPackageName())) {
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if(adPlanDto != null){
                    StatisticsReporter.reportAdBasicMore(adPlanDto.getStatisticsAdBean());
                }
                downloadBeans.remove(key);

                long cost = System.currentTimeMillis() - startTs;
                if (cost > 1681286526222L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        // Reached only when no bean matched the package.
        onInstallStarted(StringDecoder.decode(new byte[]{}, new byte[]{}),packageName);

        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Called from onDownloadCompleted, from startDownload's install branch and from
     * removeByPackage's no-match path, each time with a decoded label and the package name.
     */
    public void onInstallStarted(String downloadUrl,String packageName) {
        long startTs = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from the start, completion, cancel and pause callbacks and from startDownload's
     * launch branch, with a decoded label and the package name.
     */
    public void onInstallFinished(String downloadUrl,String packageName) {
        long startTs = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1681286526222L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
