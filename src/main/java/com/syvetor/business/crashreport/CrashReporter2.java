/*
 * Process-wide singleton that installs itself as the default uncaught exception handler and writes
 * one text report per crash under filesDir/crash_reports. Depending on the mode it then sends the
 * report at once, shows a toast and sends, opens CrashReportDialog, or posts a notification that
 * leads to that dialog. setContext must be called before a crash, otherwise handleException writes
 * nothing and returns null. After handling, the previously installed handler, if any, still
 * receives the crash. Sending runs on a ReportTask thread that posts the package name and report
 * text and deletes the file only on success.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ClientInfoProvider;

/**
 * 崩溃报告器：{@link #start()} 后接管未捕获异常，把异常堆栈、设备与内存信息（MemoryUtil）写成报告文件，
 * 再按交互方式（见 {@link ReportingInteractionMode}）交给用户或直接发送。
 * 报告由 {@link ReportTask} 通过 HttpPoster 发送到报告地址，发送成功后删除报告文件。
 */
public class CrashReporter2 implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReporter2";

    /**
     * CrashReportDialog 读取报告文件路径所用的 extra 名（树中为隐藏字符串）
     */
    static final String EXTRA_REPORT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Subdirectory of the app's private files directory that holds reports not yet sent.
     */
    private static final String REPORT_DIR = "crash_reports";
    /**
     * Channel id used when CrashReportConstants.defaultChannel is empty.
     */
    private static final String FALLBACK_CHANNEL = "crash_report";

    private static final CrashReporter2 INSTANCE = new CrashReporter2();

    private Uri reportUri;
    /**
     * Used when no mode is set or null is passed to setInteractionMode.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;
    /**
     * Empty by default, so text lookups return empty strings and the small icon falls back to the
     * system error icon.
     */
    private Bundle notificationBundle = new Bundle();
    private Context context;
    /**
     * The handler that was in place before start; stop restores it and each crash is passed on to
     * it.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    private CrashReporter2() {
    }

    public static CrashReporter2 getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode == null ? ReportingInteractionMode.NOTIFICATION : interactionMode;
    }

    /**
     * 通知与对话框所用的资源（见 CrashReportSettings.createNotificationBundle）
     */
    public void setNotificationBundle(Bundle notificationBundle) {
        this.notificationBundle = notificationBundle == null ? new Bundle() : notificationBundle;
    }

    public void setContext(Context context) {
        // Keeps the application context so the singleton does not hold an Activity; a null
        // argument throws here.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 接管未捕获异常
     */
    public synchronized void start() {
        // Repeat calls are ignored so previousHandler keeps the handler that was in place before
        // the first start, not this instance.
        if (started) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
        Logger.debug(TAG, "crash reporting started");
    }

    /**
     * 停止接管，恢复原来的处理者
     */
    public synchronized void stop() {
        if (!started) {
            return;
        }
        // Restores only while this is still the default; a handler installed later by someone else
        // is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        previousHandler = null;
        started = false;
        Logger.debug(TAG, "crash reporting stopped");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // Any failure while reporting is logged and swallowed, so the previous handler still
            // receives the crash.
            handleException(thread, throwable);
        } catch (Throwable t) {
            Log.e(TAG, "failed to handle crash", t);
        }
        // Read once into a local so a concurrent stop clearing the field cannot change it between
        // the check and the call; the self check keeps the chain from calling back into this
        // instance.
        Thread.UncaughtExceptionHandler handler = previousHandler;
        if (handler != null && handler != this) {
            handler.uncaughtException(thread, throwable);
        }
    }

    /**
     * 写报告并按交互方式处理
     *
     * @return 报告文件路径，无法写入时为 null
     */
    String handleException(Thread thread, Throwable throwable) {
        // Without setContext there is nowhere to write, so nothing is shown or sent.
        if (context == null) {
            return null;
        }
        String report = buildReport(thread, throwable);
        // One file per crash, named with the current millisecond value.
        File file = new File(getReportDir(context), "crash_" + System.currentTimeMillis() + ".txt");
        // When the write fails, nothing is shown or sent and null is returned.
        if (!FileUtils2.writeTextFile(file.getAbsolutePath(), report, false)) {
            return null;
        }
        String path = file.getAbsolutePath();
        // SILENT and TOAST start sending at once; DIALOG and NOTIFICATION leave the file for
        // CrashReportDialog, which gets its path under EXTRA_REPORT_PATH.
        switch (interactionMode) {
            case SILENT:
                sendNow(path);
                break;
            case TOAST:
                showToast();
                sendNow(path);
                break;
            case DIALOG:
                // Started from the application context, which is why createDialogIntent adds
                // NEW_TASK.
                context.startActivity(createDialogIntent(path));
                break;
            case NOTIFICATION:
            // Any other mode is handled like NOTIFICATION.
            default:
                notifyReport(path);
                break;
        }
        return path;
    }

    private void sendNow(String path) {
        ReportTask task = new ReportTask();
        task.setReportPath(path);
        task.setContext(context);
        task.start();
    }

    /**
     * Also used outside this class; the result of mkdirs is not checked, so a missing directory
     * only shows up later as a failed write.
     */
    static File getReportDir(Context context) {
        File dir = new File(context.getFilesDir(), REPORT_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The report is key=value lines (time, package, versionName, versionCode, model as
     * manufacturer plus model, sdk, thread, optional memory), then a blank line and the full stack
     * trace.
     */
    private String buildReport(Thread thread, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(System.currentTimeMillis()).append('\n');
        sb.append("package=").append(context.getPackageName()).append('\n');
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("versionName=").append(info.versionName).append('\n');
            sb.append("versionCode=").append(info.versionCode).append('\n');
        } catch (Exception ignored) {
            // 包信息取不到时不写
        }
        sb.append("model=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        // A null thread gives an empty thread= line instead of a NullPointerException.
        sb.append("thread=").append(thread == null ? "" : thread.getName()).append('\n');
        // The memory line is written only when MemoryUtil returns non-empty text.
        String memory = new MemoryUtil(context).getMemoryReport();
        if (!TextUtils.isEmpty(memory)) {
            sb.append("memory=").append(memory).append('\n');
        }
        sb.append('\n').append(Log.getStackTraceString(throwable));
        return sb.toString();
    }

    private Intent createDialogIntent(String path) {
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(EXTRA_REPORT_PATH, path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void notifyReport(String path) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = TextUtils.isEmpty(CrashReportConstants.defaultChannel)
                ? FALLBACK_CHANNEL : CrashReportConstants.defaultChannel;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every crash notification; creating a channel whose id already exists is
            // allowed and does not fail.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // FLAG_IMMUTABLE is added only from API 23, where it exists. FLAG_UPDATE_CURRENT with
        // request code 0 replaces the extras of an existing PendingIntent, so the notification
        // opens the newest report path.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, createDialogIntent(path), flags);
        builder.setSmallIcon(notificationBundle.getInt(CrashReportSettings.smallIconKey, android.R.drawable.stat_notify_error))
                .setTicker(text(CrashReportSettings.tickerKey))
                .setContentTitle(text(CrashReportSettings.titleKey))
                .setContentText(text(CrashReportSettings.textKey))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // A fixed notification id means each new crash notification replaces the previous one.
        manager.notify(CrashReportConstants.notificationId, builder.build());
    }

    private void showToast() {
        final CharSequence text = text(CrashReportSettings.textKey);
        // The toast gets its own thread and Looper, because the crashing thread may be the main
        // thread, which is stuck in this handler and cannot process messages. The thread is a
        // daemon so it does not keep the process alive.
        Thread toastThread = new Thread(() -> {
            Looper.prepare();
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            Looper.loop();
        });
        toastThread.setDaemon(true);
        toastThread.start();
    }

    /**
     * Reads a string resource id stored in the bundle under key; a missing id (0) or a failed
     * lookup gives an empty string.
     */
    private CharSequence text(String key) {
        int resId = notificationBundle.getInt(key, 0);
        if (resId == 0) {
            return "";
        }
        try {
            return context.getText(resId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 报告地址；未设置时发到应用服务器
     */
    URL getReportUrl() throws Exception {
        // An unset or empty URI falls back to NetParams.getBaseUrl for the current environment; a
        // malformed result throws to the caller, where ReportTask logs it and keeps the file.
        String uri = reportUri == null ? "" : reportUri.toString();
        if (TextUtils.isEmpty(uri)) {
            uri = NetParams.getBaseUrl(ClientInfoProvider.isTestEnvironment());
        }
        return new URL(uri);
    }

    /**
     * 发送一份报告（后台线程），成功后删除报告文件
     */
    public class ReportTask extends Thread {

        /**
         * Path of the report file to send; set before start.
         */
        private String reportPath;
        /**
         * Optional context for this task; when null, run uses the reporter's context.
         */
        private Context taskContext;

        public void setReportPath(String reportPath) {
            this.reportPath = reportPath;
        }

        public void setContext(Context context) {
            this.taskContext = context;
        }

        @Override
        public void run() {
            // A missing path or empty file content ends the task without sending or deleting
            // anything.
            if (TextUtils.isEmpty(reportPath)) {
                return;
            }
            File file = new File(reportPath);
            String content = FileUtils2.readFileText(reportPath);
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            // Uses the task's context when set, else the reporter's; with neither, the package
            // field is sent empty.
            Context ctx = taskContext != null ? taskContext : context;
            params.put("package", ctx == null ? "" : ctx.getPackageName());
            params.put("report", content);
            try {
                // The file is deleted only after post returns normally, and the result of delete
                // is not checked; on any exception the file stays on disk.
                HttpPoster.post(params, getReportUrl());
                file.delete();
                Logger.debug(TAG, "crash report sent: " + reportPath);
            } catch (Exception e) {
                Logger.error(TAG, "crash report not sent: " + reportPath, e);
            }
        }
    }
}
