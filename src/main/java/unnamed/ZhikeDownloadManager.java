/*
 * Manages ad-driven app downloads and installs. enqueueDownload records each request as a
 * ZhikeDownloadBean, then does one of three things: launches the app if it is already installed,
 * installs an existing file, or starts a download through FileDownloaderHelper. One shared
 * listener gets the helper's start, progress, pause, failure and completion callbacks, looks the
 * key up in the bean map, and refreshes or cancels a custom progress notification; completion also
 * passes the file to AppInstallCache. The notification button sends a broadcast inside the app
 * that the internal receiver turns into pause or resume. The bean map also serves as the lock for
 * notification work, and a separate path downloads preload items one at a time.
 */
package unnamed;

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

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.PreloadAdInfo;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.common.ZhikeDownloadBean;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 指客 下载管理封装
 */
public class ZhikeDownloadManager {
    /**
     * Set once by the double-checked locking in getInstance; volatile so other threads never see a
     * half-built instance.
     */
    private volatile static ZhikeDownloadManager instance;
    /**
     * Used both as the PendingIntent action and as the IntentFilter action, so notification clicks
     * reach downloadReceiver only because the two uses share this one value.
     */
    private static final String downloadAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String packageNameExtraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * Activity alive.
     */
    private final Context context;

    /**
     * One listener shared by every task; registerReceiver attaches it to FileDownloaderHelper only
     * once.
     */
    private DownloadListener2 progressListener;

    /**
     * Keys whose downloads should show a notification; updateNotification returns early for any
     * key not in this set.
     */
    private Set<String> notifyingPackages = new HashSet<>();
    /**
     * Tracked downloads keyed by the first argument of addDownloadTask, which enqueueDownload
     * fills with the download URL. Its monitor also serializes notification updates and task
     * registration.
     */
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();

    /**
     * Fixed at construction and passed to setWhen, so every notification keeps the same timestamp
     * across refreshes instead of jumping on each progress update.
     */
    private long createTime = System.currentTimeMillis();

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static ZhikeDownloadManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }

        long end = System.currentTimeMillis();
        // Elapsed milliseconds are printed only when they exceed this fixed constant; the same
        // timing pattern repeats in every method below.
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private ZhikeDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        // Each callback receives the helper's key and looks it up in downloadBeans. Keys that were
        // never enqueued get a notification attempt but no reporting.
        progressListener = new DownloadListener2() {
            @Override
            public void onStarted(String savePath) {
                long start = System.currentTimeMillis();
                // Runs before the bean lookup; updateNotification itself ignores keys without a
                // bean or without notification opt-in.
                updateNotification(savePath);
                ZhikeDownloadBean bean = downloadBeans.get(savePath);
                if (bean != null) {
                    reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                }
                long end = System.currentTimeMillis();
                if(end -start > 1681286526223L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onProgress(String savePath, int taskId, long totalBytes) {
                long start = System.currentTimeMillis();
                // Same monitor as updateNotification, which re-enters it safely because Java locks
                // are reentrant.
                synchronized (downloadBeans) {
                    ZhikeDownloadBean bean = downloadBeans.get(savePath);
                    // Limits redraws to one per second per task. Example: last update at 5000 ms,
                    // a callback at 5800 ms is skipped, and one at 6100 ms redraws and stores
                    // 6100.
                    if (bean != null && ((System.currentTimeMillis() - bean.getLastUpdateTime()) > 1000L)  ) {
                        // 更新通知栏
                        updateNotification(savePath);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                    long end = System.currentTimeMillis();
                    if(end -start > 1681286526223L){
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onCompleted(String absolutePath) {
                long start = System.currentTimeMillis();
                // Removes the progress notification first, because a finished task has nothing
                // left to show.
                cancelNotification(absolutePath);
                ZhikeDownloadBean bean = downloadBeans.get(absolutePath);
                if (bean != null) {
                    reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                    // The file path comes from the bean's download URL, not from the callback
                    // argument, so AppInstallCache gets the location FileDownloaderHelper computes
                    // for that URL.
                    InstallAppData installAppData = new InstallAppData();
                    installAppData.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    installAppData.setPackageName(bean.getPackageName());
                    installAppData.setFilePath(FileDownloaderHelper.getSavePath(bean.getDownloadUrl()));
                    AppInstallCache.getInstance().handleAdSource(installAppData);
                    File file = new File(FileDownloaderHelper.getSavePath(bean.getDownloadUrl()));
                    // Reports the event only when a regular file really exists at the save path,
                    // so a completion with no file on disk is not counted.
                    if (context != null && file.exists() && file.isFile()) {
                        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                    }
                }
                long end = System.currentTimeMillis();
                if(end -start > 1681286526223L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(String absolutePath) {
                long start = System.currentTimeMillis();
                // A failed task loses its notification, while a paused one keeps it so the user
                // can resume.
                cancelNotification(absolutePath);
                ZhikeDownloadBean bean = downloadBeans.get(absolutePath);
                if (bean != null) {
                    reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                }
                long end = System.currentTimeMillis();
                if(end - start > 1681286526223L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onPaused(String savePath) {
                long start = System.currentTimeMillis();
                // Redraws instead of cancelling, so the notification shows the paused state and
                // its resume label.
                updateNotification(savePath);
                ZhikeDownloadBean bean = downloadBeans.get(savePath);
                if (bean != null) {
                    reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                }
                long end = System.currentTimeMillis();
                if(end -start > 1681286526223L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
    }

    private void updateNotification(String packageName) {
        long start = System.currentTimeMillis();
        synchronized (downloadBeans) {
            // Downloads started through startDownload pass false for the notification flag, so
            // they stop here unless an earlier call had already opted the same key in.
            if (!notifyingPackages.contains(packageName)) {
                long end = System.currentTimeMillis();
                if(end -start > 1681286526224L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            ZhikeDownloadBean bean = downloadBeans.get(packageName);
            if (bean == null) {
                long end = System.currentTimeMillis();
                if(end -start > 1681286526224L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context
                        , StringDecoder.decode(new byte[]{}, new byte[]{}));
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                // setAutoCancel is called twice, and the later true value is the one that takes
                // effect; the notification is also not ongoing, so the user can swipe it away.
                builder.setAutoCancel(false)
                        .setCustomContentView(remoteViews)
                        .setWhen(createTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setSmallIcon(android.R.drawable.stat_sys_download);

                remoteViews.setTextViewText(R.id.download_name, bean.getAppName());
                long totalSize = FileDownloaderHelper.getTotalSize(packageName);
                long downloadedSize = FileDownloaderHelper.getDownloadedSize(packageName);
                // Sizes are formatted to one decimal place and inserted into a decoded format
                // pattern as downloaded size followed by total size.
                remoteViews.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatFileSize(downloadedSize,1), NumberUtils.formatFileSize(totalSize,1)));
                int progress = FileDownloaderHelper.getProgress(packageName);
                // The bar's maximum is fixed at 100, so getProgress is expected to return a
                // percentage between 0 and 100.
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);

                int status = FileDownloaderHelper.getStatus(packageName);
                String action = StringDecoder.decode(new byte[]{}, new byte[]{});
                // 下载状态
                String stateString = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Status -2 from FileDownloaderHelper swaps both the button label and the state
                // text to their alternate strings; every other status keeps the defaults set just
                // above.
                if (status == -2){
                    action = StringDecoder.decode(new byte[]{}, new byte[]{});
                    stateString = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                remoteViews.setTextViewText(R.id.download_state, stateString);
                remoteViews.setTextViewText(R.id.pause_btn, action);
                remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(packageName));
                Notification notification = builder.build();
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                //兼容8.0
                if (Build.VERSION.SDK_INT >= 26) {
                    //唯一的渠道ID
                    String CHANNEL_ONE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
                    //渠道名称
                    String CHANNEL_ONE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                            CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // The task id serves as the notification id, so each refresh replaces the same
                // entry and cancelNotification can remove it with the same id.
                int taskId = FileDownloaderHelper.getTaskId(packageName);
                notificationManager.notify(taskId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, taskId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long end = System.currentTimeMillis();
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void cancelNotification(String packageName) {
        long start = System.currentTimeMillis();
        try {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Must compute the same task id that updateNotification used, otherwise the wrong
            // entry, or none, would be cancelled.
            manager.cancel(FileDownloaderHelper.getTaskId(packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private PendingIntent createPendingIntent(String packageName) {
        long start = System.currentTimeMillis();
        Intent intent = new Intent();
        // The key travels in the intent extra so the receiver knows which download the button
        // belongs to.
        intent.putExtra(packageNameExtraKey, packageName);
        intent.setAction(downloadAction);
        // Category and explicit package match the receiver's filter and keep the broadcast inside
        // this app.
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        // Using the task id as the request code gives each download its own PendingIntent.
        // FLAG_UPDATE_CURRENT then refreshes the extras of that same intent rather than creating a
        // new one.
        int code = FileDownloaderHelper.getTaskId(packageName);
        // The hook calls before and after getBroadcast only pass the same arguments to the
        // analytics helper; the PendingIntent returned comes from getBroadcast itself.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long end = System.currentTimeMillis();
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingIntent;
    }

    /**
     * Keeps listener attachment and receiver registration to one time; the check-then-set below is
     * not synchronized.
     */
    private volatile boolean receiverRegistered;

    private void registerReceiver() {
        long start = System.currentTimeMillis();
        if (!receiverRegistered) {
            FileDownloaderHelper downloadHelper = FileDownloaderHelper.getInstance(context);
            // Attaches the shared listener before the first download starts, so enqueueDownload's
            // later download call already has its callbacks connected.
            downloadHelper.addCallback(progressListener);
            IntentFilter filter = new IntentFilter();
            filter.addAction(downloadAction);
            // Adding the app's package name as a filter category means only intents carrying that
            // category, like the ones from createPendingIntent, are matched.
            filter.addCategory(context.getPackageName());
            if (android.os.Build.VERSION.SDK_INT >= 33) { // ContextCompat.registerReceiver needs AndroidX core 1.9
                context.registerReceiver(downloadReceiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(downloadReceiver, filter);
            }

            receiverRegistered = true;
        }
        long end = System.currentTimeMillis();
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long start = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Broadcasts without an intent or action are ignored early, so action.equals below
            // never sees null.
            if (intent == null || intent.getAction() == null) {
                long end = System.currentTimeMillis();
                if(end - start > 1681286526223L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            String action = intent.getAction();
            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The extra is read as a download URL and used as the key for status, pause and
                // notification calls alike.
                String downloadUrl = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 已暂停则继续下载，否则暂停
                if (!TextUtils.isEmpty(downloadUrl)) {
                    boolean isStart = FileDownloaderHelper.getStatus(downloadUrl) == -2;
                    if (isStart){
                        // Resume goes through startDownload with null package and name; since the
                        // URL is already in downloadBeans, addDownloadTask keeps the original
                        // bean.
                        startDownload(downloadUrl,null,null);
                    }else {
                        FileDownloaderHelper.getInstance(context).pause(downloadUrl);
                        // Redraws right after pausing so the button label and state reflect the
                        // new status without waiting for the listener.
                        updateNotification(downloadUrl);
                    }
                }
            }
            long end = System.currentTimeMillis();
            if(end -start > 1681286526223L){
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * ConcurrentHashMap rejects null keys and values, so putAdPlan throws if given either.
     */
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();

    /**
     * Duplicate keys are ignored: the first registration wins, and a later call cannot add
     * notification opt-in for the same key.
     */
    private void addDownloadTask(String packageName, String downloadUrl, String appName, boolean needShowInNotificationBar) {
        long start = System.currentTimeMillis();
        synchronized (downloadBeans) {
            if (!downloadBeans.containsKey(packageName)) {
                downloadBeans.put(packageName, new ZhikeDownloadBean(packageName, downloadUrl, appName));
                if (needShowInNotificationBar) {
                    notifyingPackages.add(packageName);
                }
            } else {
                // 任务表中已经存在
                long end = System.currentTimeMillis();
                if(end -start > 1681286526224L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Runs outside the lock and only for a newly added key, so each name is sent to
        // KeywordStore once per tracked download.
        KeywordStore.getInstance().addItem(appName);
        long end = System.currentTimeMillis();
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void startDownload(String downloadUrl, String packageName, String appName) {
        long start = System.currentTimeMillis();
        // The second and third arguments reach enqueueDownload in swapped positions, and
        // notifications are always off on this path.
        enqueueDownload(downloadUrl, appName, packageName, false);
        long end = System.currentTimeMillis();
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The third parameter is the one used for the installed-app check, the launch and reporting.
     * The second goes only to the bean and to download.
     */
    public void enqueueDownload(String downloadUrl, String packageName, String appName, boolean showInNotificationBar) {
        long start = System.currentTimeMillis();
        DebugLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl);

        // Registers the task before anything else, so callbacks arriving from a download already
        // find its bean.
        addDownloadTask(downloadUrl, packageName, appName, showInNotificationBar);

        registerReceiver();

        // If the app is already installed, it is launched and nothing is downloaded or installed.
        if (AppUtils2.isPackageInstalled(context, appName)) {
            // 已经安装，启动app
            AppUtils2.launchApp(context, appName);
            reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
        } else {
            // Downloads only when no saved file exists; otherwise the saved file is installed
            // directly, skipping a second download.
            if (!FileDownloaderHelper.fileExists(downloadUrl)) {
                // 没有下载，执行下载
                FileDownloaderHelper downloadHelper = FileDownloaderHelper.getInstance(context);
                downloadHelper.download(downloadUrl, packageName, false);
                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
            }
            else {
                File file = new File(FileDownloaderHelper.getSavePath(downloadUrl));
                AppUtils2.installApk(context, file);
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                installAppData.setPackageName(appName);
                installAppData.setFilePath(FileDownloaderHelper.getSavePath(downloadUrl));
                // Records the install source so AppInstallCache can link a later install to this
                // download, the same as onCompleted does.
                AppInstallCache.getInstance().handleAdSource(installAppData);
            }

        }

        long end = System.currentTimeMillis();
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行缓存下载
     */
    public void startPreloadDownloads(List<PreloadAdInfo> preloadAdInfoList, int maxCount){
        long start = System.currentTimeMillis();
        // Items to download in order. The one FinishListener below walks this list by index,
        // starting the next download only after the previous one ends.
        final List<PreloadAdInfo> filterList = new ArrayList<>();
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (PreloadAdInfo item : preloadAdInfoList){
            sb1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb1.append(item.getPackageName());
            sb1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An item is picked only while fewer than maxCount are chosen and it is not already
            // tracked, not installed and not already saved. Example: with maxCount 2 and items a,
            // b (installed), c, d, the list becomes a and c.
            if (filterList.size() < maxCount && !downloadBeans.containsKey(item.getDownloadUrl())
                    && !AppUtils2.isPackageInstalled(context, item.getPackageName())
                    && !FileDownloaderHelper.fileExists(item.getDownloadUrl())) {
                filterList.add(item);
                sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb2.append(item.getPackageName());
                sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb2.append(item.getDownloadUrl());
                sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            else {
                DebugLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getPackageName());
            }
        }
        DebugLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + sb1.toString());
        // An empty input list or a maxCount of zero or less leaves nothing to do and returns
        // before any download starts.
        if (filterList.size() == 0){
            DebugLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if(end -start > 1681286526224L){
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        DebugLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + filterList.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sb2.toString());
        BaseDownloadTask.FinishListener downloadCallback = new BaseDownloadTask.FinishListener() {
            // Index into filterList of the download that just finished. It is only correct because
            // exactly one preload task runs at a time.
            private int position = 0;
            @Override
            public void over(BaseDownloadTask task) {
                long start = System.currentTimeMillis();
                // Detaches itself and the task's listener before chaining, so the finished task
                // cannot call this listener again.
                task.removeFinishListener(this);
                task.setListener((com.liulishuo.filedownloader.FileDownloadListener) null);
                // A non-null tag under key 999 picks the error branch; either branch reports an
                // event for the item at the current position.
                if (task.getTag(999) != null) {
                    DebugLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getPath());
                    PreloadAdInfo preloadAdInfo = filterList.get(position);
                    reportAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), preloadAdInfo);
                } else {
                    DebugLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getPath());
                    PreloadAdInfo preloadAdInfo = filterList.get(position);
                    reportAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), preloadAdInfo);
                }
                position += 1;
                // With filterList of a and c: finishing a moves position to 1 and starts c with
                // this same listener; finishing c moves position to 2 and the chain ends.
                if ( position < filterList.size()){
                    PreloadAdInfo preloadAdInfo = filterList.get(position);
                    DebugLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + preloadAdInfo.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + preloadAdInfo.getDownloadUrl());
                    reportAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), preloadAdInfo);
                    FileDownloaderHelper.getInstance(context).downloadAsync(preloadAdInfo.getDownloadUrl(), preloadAdInfo.getPackageName(), this);
                }
                else {
                    DebugLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long end = System.currentTimeMillis();
                if(end - start > 1681286526223L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Only the first item is started here; the rest are started in sequence from over.
        PreloadAdInfo preloadAdInfo = filterList.get(0);
        DebugLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + preloadAdInfo.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + preloadAdInfo.getDownloadUrl());
        FileDownloaderHelper.getInstance(context).downloadAsync(preloadAdInfo.getDownloadUrl(), preloadAdInfo.getPackageName(), downloadCallback);

        long end = System.currentTimeMillis();
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored plans stay until replaced, because consumeAdPlan only reads them.
     */
    public void putAdPlan(String pkgName, AdPlanDto adPlanDto) {
        long start = System.currentTimeMillis();
        adPlans.put(pkgName, adPlanDto);
        long end = System.currentTimeMillis();
        if(end-start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean consumeAdPlan(String pkgName) {
        long start = System.currentTimeMillis();
        // The lookup does not remove the plan, so repeated calls for the same package keep
        // returning true and reporting again.
        AdPlanDto adPlanDto = adPlans.get(pkgName);
        long end = System.currentTimeMillis();
        if(adPlanDto != null){
            reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgName);
            if(end -start > 1681286526224L){
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if(end -start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void reportEvent(String eventName, String pkgName) {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        if(end-start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportFailure(String eventName,String packageName) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if(end - start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报事件
     * @param eventName 事件名
     * @param info 预加载配置信息
     */
    public void reportAdEvent(String eventName, PreloadAdInfo info) {
        long start = System.currentTimeMillis();
        try{
            // The tracking map has two entries, the event name and the package, both under decoded
            // keys; the item id is sent as a string.
            Map<String, Object> trackInfo = new HashMap<>();
            trackInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            trackInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getPackageName());
            AdEventTracker.getInstance(context).logSceneEvent(String.valueOf(info.getId()),
                    info.getAdSourceId(), info.getTypeId(), trackInfo);
        }catch (Exception ignored){
        }
        long end = System.currentTimeMillis();
        if(end - start > 1681286526224L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
