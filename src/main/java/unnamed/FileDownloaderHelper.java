/*
 * Wraps the FileDownloader library in a process-wide singleton that sets the library up once and
 * maps each URL to a fixed save path and task id. download() runs tasks through one shared
 * listener. That listener forwards each event to the registered DownloadListener2 callbacks on the
 * main thread, updates or clears a progress notification for URLs that asked for one, and installs
 * the file when it completes. downloadAsync uses its own logging listener plus a caller-supplied
 * finish listener, and it touches neither callbacks nor notifications. The static query methods
 * re-derive the id and path from the URL, so they depend on getSavePath giving the same result as
 * when the task was created. The lock field guards both the callback list and the notification URL
 * list.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.vipgift.StringDecoder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.CorePreloader;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.encode.EncodeUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDownloaderHelper {

    /**
     * Empty tag passed to every LogUtils2 call in downloadAsync.
     */
    public final static String logTag = "";

    /**
     * Applied as the max network thread count, but only inside the bindService callback in the
     * constructor.
     */
    private static final int DEFAULT_THREAD_COUNT = 5;//下载线程数,默认5
    /**
     * Despite its name, this value is passed to setGlobalPost2UIInterval, not used as a task
     * limit.
     */
    private static final int DEFAULT_MAX_TASKS = 100;
    /**
     * Passed to setGlobalHandleSubPackageSize.
     */
    private static final int DEFAULT_BUFFER_SIZE = 100;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile FileDownloaderHelper instance;
    /**
     * Holds the application context, so the singleton keeps no Activity alive.
     */
    private Context context;
    private FileDownloadListener downloadListener;

    /**
     * Monitor for callbacks and activeTaskIds; every listener event, addCallback, removeCallback
     * and the add in download() synchronize on it.
     */
    private final byte[] lock = new byte[0];
    /**
     * Taken from SystemClock.currentThreadTimeMillis, which is the constructing thread's CPU time,
     * not wall-clock time; it is used as every notification's "when" value.
     */
    private final long creationTime;
    /**
     * Stays null until the first addCallback; readers check for null before iterating.
     */
    private List<DownloadListener2> callbacks;

    /**
     * 用于处理通知消息
     */
    private Bitmap appIconBitmap;
    /**
     * Holds URLs, not task ids: the listener tests task.getUrl() against it to decide whether to
     * show or cancel a notification.
     */
    private ArrayList<String> activeTaskIds = new ArrayList();

    /**
     * Only the first caller's context is used; contexts passed later are ignored once the instance
     * exists.
     */
    public static FileDownloaderHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (FileDownloaderHelper.class) {
                if (instance == null) {
                    instance = new FileDownloaderHelper(context);
                }
            }
        }
        return instance;
    }

    private FileDownloaderHelper(Context context) {
        this.context = context.getApplicationContext();
        // The library must be set up before the global settings below and the getImpl() calls that
        // follow.
        FileDownloader.setup(this.context);
        FileDownloader.setGlobalPost2UIInterval(DEFAULT_MAX_TASKS);
        FileDownloader.setGlobalHandleSubPackageSize(DEFAULT_BUFFER_SIZE);
        // The thread count is set only when the service was not yet connected, and only after
        // binding finishes asynchronously.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(DEFAULT_THREAD_COUNT);
                }
            });
        }
        // Recorded after setup, so the notification time reflects when construction finished.
        this.creationTime = SystemClock.currentThreadTimeMillis();

        CorePreloader.preload();
    }

    public static int getTaskId(String url) {
        // The id is derived from the URL and its save path, so the same URL always gives the same
        // id. pause, getStatus and getProgress find a task only because they rebuild this same
        // pair.
        return FileDownloadUtils.generateId(url, getSavePath(url));
    }


    public static String getSavePath(String url) {
        // A null or empty URL gives an empty path, and getTaskId then hashes the URL with that
        // empty path.
        if(TextUtils.isEmpty(url)) return ("");
        String urlSuffix = "";
        // String.split treats the decoded separator as a regular expression. When the URL splits
        // into more than one piece, the last piece (for example the third of three) is appended
        // after a decoded prefix as the file suffix; otherwise there is no suffix.
        String[] strs = url.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(strs.length > 1)
            urlSuffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + strs[strs.length-1];
        // The file name is EncodeUtils.encode of the whole URL, so two different URLs that share a
        // suffix still get separate files.
        return IConstants.Path.DOWNLOAD_DIR + File.separator +
                EncodeUtils.encode(url) + urlSuffix;
    }

    private void initListener() {
        // Creates the single listener lazily and reuses it for every task started through
        // download().
        if (downloadListener == null) {
            downloadListener = new FileDownloadListener() {

                @Override
                protected void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Callbacks are posted to the main thread from inside the lock, so they run
                    // only after the lock is released and may see later task state.
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final DownloadListener2 callback : callbacks) {
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onPending(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (activeTaskIds.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void progress(final BaseDownloadTask task, final int soFarBytes, int totalBytes) {
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final DownloadListener2 callback : callbacks) {
                                // Percent comes from the long byte counts rather than the int
                                // parameters, which avoids overflow on large files; for example,
                                // 30 MB of 120 MB gives 25, and an unknown total gives 0.
                                long currentSize = task.getLargeFileSoFarBytes();
                                int progress = 0;
                                long totalSize = task.getLargeFileTotalBytes();
                                if (totalSize > 0 && currentSize > 0) {
                                    progress = (int) (currentSize * 100 / totalSize);
                                }
                                final int fProgress = progress;
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // getSpeed() is read when the runnable runs on the main
                                        // thread, not when it is queued.
                                        callback.onProgress(task.getUrl(), fProgress, task.getSpeed());
                                    }
                                });
                            }
                        }
                        if (activeTaskIds.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final DownloadListener2 callback : callbacks) {
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onPaused(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (activeTaskIds.contains(task.getUrl())) {
                            // A paused task keeps a visible notification, refreshed with its
                            // current figures.
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void completed(final BaseDownloadTask task) {
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final DownloadListener2 callback : callbacks) {
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onCompleted(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (activeTaskIds.contains(task.getUrl())) {
                            // A finished task's notification is removed; its id matches the one
                            // used by showNotification.
                            cancelNotification(task);
                        }

                        // The file at the task's target path is installed after every completion,
                        // even when no callback or notification was registered; this runs while
                        // the lock is held.
                        AppUtils2.installApk(context, new File(task.getTargetFilePath()));
                    }
                }

                @Override
                protected void error(final BaseDownloadTask task, Throwable e) {
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final DownloadListener2 callback : callbacks) {
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onError(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (activeTaskIds.contains(task.getUrl())) {
                            // On error only the notification is cleared; no install follows.
                            cancelNotification(task);
                        }
                    }
                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }
            };
        }
    }


    public void download(String urlPath, String fileName, boolean showNotification) {
        // Must run before create() so the listener passed to setListener is not null.
        initListener();
        FileDownloader.getImpl().create(urlPath)
                .setPath(getSavePath(urlPath))
                .setTag((Object) fileName)
                .setSyncCallback(true)
                .setListener(downloadListener).
                start();
        if (showNotification) {
            synchronized (lock) {
                // The URL is registered after start(), so any event delivered before this line
                // does not show a notification.
                activeTaskIds.add(urlPath);
            }
        }
    }

    /**
     * 异步的方式下载，不通知任何已注册的监听者，结束时回调 over
     */
    public void downloadAsync(String urlPath, String fileName, final BaseDownloadTask.FinishListener over) {

        // This path never fires DownloadListener2 callbacks, posts no notification and installs
        // nothing. It retries up to 3 times, reports progress at most once per 1000 ms, and sends
        // one decoded header.
        FileDownloader.getImpl().create(urlPath)
                .setPath(getSavePath(urlPath))
                .setTag((Object) fileName)
                .addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSyncCallback(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(over)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes);
                        long spendTimes = System.currentTimeMillis() - startTime;
                        // Prints only when the elapsed logging time exceeds this fixed constant;
                        // the same check closes each method of this listener.
                        if (spendTimes > 1681286526230L) {
                            System.out.println(spendTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long spendTimes = System.currentTimeMillis() - startTime;
                        if (spendTimes > 1681286526230L) {
                            System.out.println(spendTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long spendTimes = System.currentTimeMillis() - startTime;
                        if (spendTimes > 1681286526230L) {
                            System.out.println(spendTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long spendTimes = System.currentTimeMillis() - startTime;
                        if (spendTimes > 1681286526230L) {
                            System.out.println(spendTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryingTimes
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread());
                        // Once the retry count reaches 3, the task gets the tag key 999 set to
                        // true.
                        if(retryingTimes == 3) {
                            task.setTag(999, true);
                        }
                        long spendTimes = System.currentTimeMillis() - startTime;
                        if (spendTimes > 1681286526230L) {
                            System.out.println(spendTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void error(final BaseDownloadTask task, Throwable e) {
                        long startTime = System.currentTimeMillis();
                        // Error and warning lines are logged; the caller learns of the end only
                        // through the finish listener passed in.
                        LogUtils2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());

                        LogUtils2.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long spendTimes = System.currentTimeMillis() - startTime;
                        if (spendTimes > 1681286526230L) {
                            System.out.println(spendTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).
                start();
    }

    public void pause(String urlPath) {
        // Null or empty URLs are ignored rather than turned into an id.
        if (TextUtils.isEmpty(urlPath))
            return;
        FileDownloader.getImpl().pause(getTaskId(urlPath));
    }

    public static int getStatus(String urlPath) {
        // Uses both the id and the path, so the status matches the file getSavePath would name.
        return FileDownloader.getImpl().getStatus(getTaskId(urlPath), getSavePath(urlPath));
    }

    public static int getProgress(String urlPath) {
        // Uses the library's stored byte counts for the derived id; for example, 50 of 200 bytes
        // gives 25, and any count of 0 or less gives 0.
        long currentSize = FileDownloader.getImpl().getSoFar(getTaskId(urlPath));
        long totalSize = FileDownloader.getImpl().getTotal(getTaskId(urlPath));
        int progress = 0;
        if (totalSize > 0 && currentSize > 0) {
            progress = (int) (currentSize * 100 / totalSize);
        }
        return progress;
    }

    /**
     * Creates the list on first use and skips a callback that is already present by equals, so
     * adding twice registers it once.
     */
    public void addCallback(DownloadListener2 callback) {
        synchronized (lock) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(DownloadListener2 callback) {
        synchronized (lock) {
            if (callbacks != null) {
                // Tolerates removal before any add, since the list may still be null.
                callbacks.remove(callback);
            }
        }
    }

    public static boolean fileExists(String urlPath) {
        // Only tests that a file exists at the derived path, not that its download finished.
        return new File(getSavePath(urlPath)).exists();
    }

    public static boolean isInProgress(String urlPath) {
        int status = getStatus(urlPath);
        // 处于下载过程中的几种状态
        if (status == 1
                || status == 6
                || status == 2
                || status == 3) {
            return true;
        }
        return false;
    }

    public static long getTotalSize(String urlPath) {
        return FileDownloader.getImpl().getTotal(getTaskId(urlPath));
    }

    public static long getDownloadedSize(String urlPath) {
        return FileDownloader.getImpl().getSoFar(getTaskId(urlPath));
    }

    private void cancelNotification(BaseDownloadTask task) {
        //任务成功或者失败，取消通知
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Cancels by task id, the same id that showNotification posts under; failures are only
            // printed.
            notificationManager.cancel(task.getId());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showNotification(BaseDownloadTask task) {
        try {
            // The builder channel id is the same decoded id given to setChannelId and to the
            // channel created below.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.ssdk_download_notification_layout);

            // setAutoCancel is called twice and the later true wins; with setOngoing(false) the
            // user can also swipe the notification away.
            builder.setAutoCancel(false)
                    .setCustomContentView(remoteViews)
                    .setWhen(creationTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(android.R.drawable.stat_sys_download);
            // Speed is shown only for status 3; any other status shows 0.
            int speed = 0;
            if (task.getStatus() == 3){
                speed = task.getSpeed();
            }
            long totalSize = task.getLargeFileTotalBytes();
            long currentSize = task.getLargeFileSoFarBytes();
            int progress = 0;
            if (totalSize > 0 && currentSize > 0) {
                // Same percent rule as the progress callback: 30 of 120 MB gives 25, and an
                // unknown total gives 0.
                progress = (int) (currentSize * 100 / totalSize);
            }

            // The title fills the format string resource with the task tag, which is the fileName
            // passed when the task was created.
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_title, String
                    .format(context.getResources()
                            .getString(R.string.ssdk_download_notification_title), task.getTag()));
            remoteViews.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, loadAppIcon());
            // speed is multiplied by 1024 before formatSize, so the shown value treats getSpeed as
            // kilobytes per second.
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), com.telmeno.core.base.utils.FileSizeUtils.formatSize(speed * 1024)));
            remoteViews.setProgressBar(R.id.sceneadsdk_download_notification_progressbar,
                    100, progress, false);
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_progress, String.format
                    (StringDecoder.decode(new byte[]{}, new byte[]{}),
                            com.telmeno.core.base.utils.FileSizeUtils.formatSize(currentSize), com.telmeno.core.base.utils.FileSizeUtils.formatSize(totalSize)));
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On O and later the channel is created on every update; creating an existing channel
            // id again does not reset the user's settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NotificationManager.IMPORTANCE_LOW
                );
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);

            }
            // Posting under the task id makes each progress event replace the same notification
            // instead of stacking new ones.
            int id = task.getId();
            notificationManager.notify(id, notification);
            // Reports the posted notification to the push auto-track helper after it is shown.
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns a cached bitmap and rebuilds it when missing or recycled; it returns null when no
     * icon drawable is found.
     */
    private Bitmap loadAppIcon() {
        // Synchronizes on this rather than on lock, so icon loading does not block the listener's
        // lock.
        synchronized (this) {
            if (appIconBitmap == null || appIconBitmap.isRecycled()) {
                Drawable drawable = null;
                drawable = AppUtils2.getAppIcon(context, context.getPackageName());
                if (drawable != null) {
                    appIconBitmap = ScreenBitmapUtils.drawableToBitmap(drawable);
                }
            }
            return appIconBitmap;
        }
    }
}
