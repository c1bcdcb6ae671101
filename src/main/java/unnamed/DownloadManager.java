/*
 * Runs one download per Job. start posts to the main thread, and an optional update dialog gates
 * begin. begin builds and shows listeners from the chain's factories, then run fetches the file on
 * a background thread and posts completion or failure back to the main thread. The listener list
 * is only touched on the main thread, while the finished file crosses threads through a volatile
 * field that Installer reads. Progress posts are throttled to percent changes, or to one per
 * interval when the length is unknown, and a failed transfer deletes the partial file.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.utils.AppSystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 按 CreatorChain 执行下载：（可选）更新提示 → 下载到 FileCreator 给出的文件（已下载且有效的安装包不再下载）
 * → 在主线程通知各监听进度 / 完成 / 失败 → 安装提示。
 * <p>
 * 链中没有下载监听（BaseDownloadFactory）时，下载完成后直接交给安装提示；有监听时由监听决定
 * 何时安装（downloadManager.getInstaller().install）。
 */
public final class DownloadManager {

    /**
     * Holds no state of its own; each start builds a fresh Job, so concurrent downloads never
     * share listeners or files.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;
    /**
     * Used only when the server sends no content length; otherwise progress is posted on each
     * percent change.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once; all work happens later on the main thread and then on the executor.
     */
    public void start(DownloadTask task, CreatorChain chain) {
        new Job(task, chain).start();
    }

    /** 一次下载 */
    public static final class Job {
        private final DownloadTask task;
        private final CreatorChain chain;
        private final Installer installer = new Installer(this);
        private final List<DownloadListener> listeners = new ArrayList<>();
        /**
         * Written on the background thread only after a successful run, read on the main thread by
         * complete and by Installer.install; it stays null after a failure, which makes install a
         * no-op.
         */
        private volatile File file;

        Job(DownloadTask task, CreatorChain chain) {
            this.task = task;
            this.chain = chain;
        }

        public Installer getInstaller() {
            return installer;
        }

        void start() {
            // Posted to the main thread because askForUpdate may show a dialog and begin creates
            // UI-bound listeners.
            ThreadUtils2.runOnUiThread(this::askForUpdate);
        }

        private void askForUpdate() {
            UpdateNotifier notifier = chain.updateNotifier;
            Activity activity = ActivityUtils.getTopActivity();
            if (notifier == null || activity == null) {
                begin();
                return;
            }
            // Only the confirm action continues to begin; the other action is a no-op, so
            // declining ends the job without creating listeners or downloading.
            notifier.setActions(this::begin, () -> { });
            showDialog(activity, notifier.create(activity));
        }

        /** 主线程：创建监听，随后在后台下载 */
        private void begin() {
            Activity activity = ActivityUtils.getTopActivity();
            for (BaseDownloadFactory factory : chain.downloadFactories) {
                // Set before createListener so that a listener can later reach getInstaller
                // through its factory.
                factory.downloadManager = this;
                try {
                    DownloadListener listener = factory.createListener(task, activity);
                    if (listener != null) {
                        listeners.add(listener);
                    }
                } catch (RuntimeException e) {
                    // 例如通知栏进度需要界面，而此时没有界面
                    LogUtils2.error(DownloadManager.class.getSimpleName(), e);
                }
            }
            // show is called only after every factory has been tried, so each listener sees the
            // start event in chain order.
            for (DownloadListener listener : listeners) {
                listener.show();
            }
            // The network and file work runs off the main thread; every result comes back through
            // ThreadUtils2.post.
            CachedThreadExecutor.getInstance().execute(this::run);
        }

        /** 后台线程 */
        private void run() {
            try {
                if (chain.fileCreator == null) {
                    throw new IllegalStateException("no FileCreator in the chain");
                }
                File target = chain.fileCreator.createFile(new UpdateInfo(task.getFileName()));
                // The download is skipped only when the task claims the file exists and the file
                // at the target path is a valid apk; for example, exist true with a corrupt file
                // still downloads again and overwrites it.
                if (!(task.isExist() && AppUtils2.isApkValid(ClientInfoProvider.getContext(), target.getPath()))) {
                    download(target);
                }
                // Set before complete is posted, so complete and a later install both see the
                // file.
                file = target;
                ThreadUtils2.post(this::complete);
            } catch (Throwable e) {
                ThreadUtils2.post(() -> fail(e));
            }
        }

        private void download(File target) throws IOException {
            if (TextUtils.isEmpty(task.getUrl())) {
                throw new IOException("empty download url");
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            HttpURLConnection connection = null;
            // Stays false on any exception, so the finally block deletes the partial file.
            boolean done = false;
            try {
                connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(READ_TIMEOUT_MS);
                connection.setInstanceFollowRedirects(true);
                int code = connection.getResponseCode();
                // Any non-2xx status fails the job, for example a 404 or a 500.
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " for " + task.getUrl());
                }
                // This is -1 when the length is unknown, which switches progress reporting to
                // time-based throttling.
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    long lastTime = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        long now = SystemClock.uptimeMillis();
                        // For example, total 10,000,000 and current 2,500,000 give 25. With an
                        // unknown total, percent stays -1, and since lastTime starts at 0 the
                        // first chunk always posts; after that, posts come at most every 200 ms.
                        int percent = total > 0 ? (int) (current * 100 / total) : -1;
                        if (percent != lastPercent || (total <= 0 && now - lastTime >= PROGRESS_INTERVAL_MS)) {
                            lastPercent = percent;
                            lastTime = now;
                            postProgress(current, total);
                        }
                    }
                    // A stream that ends before the announced length counts as a failure, and the
                    // finally block then deletes the file.
                    if (total > 0 && current < total) {
                        throw new IOException("download interrupted at " + current + "/" + total);
                    }
                }
                done = true;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (!done) {
                    target.delete();
                }
            }
        }

        private void postProgress(final long current, final long total) {
            // Posts to the main thread so that listeners and the listener list are only used
            // there.
            ThreadUtils2.post(() -> {
                for (DownloadListener listener : listeners) {
                    listener.onDownloadProgress(current, total);
                }
            });
        }

        private void complete() {
            for (DownloadListener listener : listeners) {
                listener.onDownloadComplete(file);
            }
            // The job installs by itself only when the chain has no factories at all; with
            // factories present, even ones that returned no listener, installing is left to
            // listener code calling getInstaller().install.
            if (chain.downloadFactories.isEmpty() && chain.installNotifier != null) {
                installer.install(ActivityUtils.getTopActivity());
            }
        }

        private void fail(Throwable e) {
            LogUtils2.error(DownloadManager.class.getSimpleName(), e);
            for (DownloadListener listener : listeners) {
                listener.onDownloadError(e);
            }
        }
    }

    /** 安装下载好的文件：有安装提示时先提示，否则直接安装 */
    public static final class Installer {
        private final Job job;

        Installer(Job job) {
            this.job = job;
        }

        /**
         * Does nothing until the download has succeeded. Without an install notifier or any
         * activity it installs directly; otherwise the notifier gets the file and shows its
         * dialog.
         */
        public void install(Activity activity) {
            File file = job.file;
            if (file == null) {
                return;
            }
            InstallNotifier notifier = job.chain.installNotifier;
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            if (notifier == null || activity == null) {
                AppSystemUtils.installApk(file.getAbsolutePath(), ClientInfoProvider.getContext());
                return;
            }
            notifier.setFile(file);
            showDialog(activity, notifier.create(activity));
        }
    }

    private static void showDialog(Activity activity, Dialog dialog) {
        // A null dialog or a finishing activity shows nothing, and the caller gets no signal.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }
}
