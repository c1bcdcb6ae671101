/*
 * Maps download URLs to file paths under a subdirectory of a cache directory, and runs those
 * downloads through FileDownloader. Paths are built in a chain: getCachePath calls buildFileName,
 * then resolvePath, which builds on getBasePath and getCacheDirPath. enqueueDownload creates a
 * task, stores it in pendingTasks, sets its path, tag and retry options, and starts it.
 * snapshotPendingTasks pauses the running tasks and saves their URL, file name and first finish
 * listener into completedRecords; flushCompletedRecords later starts a new download for each saved
 * record. Both lists are static and are touched only inside synchronized static methods, so they
 * share the class lock.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no state; everything lives in static fields, and the path helpers read no shared
 * mutable data.
 */
class DownloadCacheManager {
    private static final String unusedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the subdirectory that getBasePath appends under the cache directory.
     */
    private static final String cacheSubdir = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tasks started by enqueueDownload; finished tasks stay here until snapshotPendingTasks clears
     * the list.
     */
    private static final List<com.liulishuo.filedownloader.BaseDownloadTask> pendingTasks = new ArrayList();
    /**
     * Paused downloads waiting to be restarted by flushCompletedRecords, despite the field name.
     */
    private static final List<TaskRecord> completedRecords = new ArrayList();

    DownloadCacheManager() {
    }

    static String getCacheDirPath() {
        long start = System.currentTimeMillis();
        // Every path built in this class is rooted at this absolute directory.
        String path = com.telmeno.core.adcore.core.j.j().getCacheDir().getAbsolutePath();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286526235L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    static String getBasePath() {
        long start = System.currentTimeMillis();
        String path = getCacheDirPath() + File.separator + cacheSubdir;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286526235L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    static String resolvePath(String fileName) {
        long start = System.currentTimeMillis();
        // fileName is appended as given, with no check; for example base "/c/d" and "x.bin" give
        // "/c/d/x.bin".
        String path = getBasePath() + File.separator + fileName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286526236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    static String buildFileName(String url) {
        long start = System.currentTimeMillis();
        // A null or empty url returns null before any substring work, so lastIndexOf never runs on
        // null.
        if (TextUtils.isEmpty(url)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286526236L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The suffix runs from the last match of the marker to the end, marker included; a match
        // at index 20 of a 24-character url keeps the last 4 characters, and no match gives an
        // empty suffix.
        int suffixIndex = url.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String suffix = suffixIndex >= 0 ? url.substring(suffixIndex) : "";
        // EncodeUtils.a receives the whole url, suffix included, and the raw suffix is then
        // appended to its result.
        String name = EncodeUtils.a(url) + suffix;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286526236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    static String getCachePath(String url) {
        long start = System.currentTimeMillis();
        // The name from buildFileName is passed straight to resolvePath, which places it under the
        // base path.
        String path = resolvePath(buildFileName(url));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286526236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    // Pauses running downloads and remembers them so they can be restarted later.
    static synchronized void snapshotPendingTasks() {
        long start = System.currentTimeMillis();
        for (com.liulishuo.filedownloader.BaseDownloadTask task : pendingTasks) {
            // Only running tasks are saved; tasks that finished or never ran are dropped when the
            // list is cleared below.
            if (task.isRunning()) {
                // Pausing comes before the record is made, so the task stops before it is queued
                // to restart.
                task.pause();
                TaskRecord record = new TaskRecord();
                record.url = task.getUrl();
                // Only the last path part is kept, because enqueueDownload rebuilds the full path
                // from it with resolvePath.
                record.fileName = new File(task.getPath()).getName();
                if (task instanceof com.liulishuo.filedownloader.DownloadTask) {
                    com.liulishuo.filedownloader.DownloadTask downloadTask = (com.liulishuo.filedownloader.DownloadTask) task;
                    if (downloadTask.getFinishListenerList() != null && downloadTask.getFinishListenerList().size() > 0) {
                        // For tasks made by enqueueDownload this is the lambda added there, which
                        // forwards to the caller's listener through notifyOver; restarting wraps
                        // that lambda once more.
                        record.listenerRef = downloadTask.getFinishListenerList().get(0);
                    }
                }
                completedRecords.add(record);
            }
        }
        // The list is emptied even for tasks that were not running, so each task is handled at
        // most once.
        pendingTasks.clear();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286526236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Restarts the downloads remembered by snapshotPendingTasks.
    static synchronized void flushCompletedRecords() {
        long start = System.currentTimeMillis();
        for (TaskRecord record : completedRecords) {
            com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener = record.listenerRef;
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + record.url + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.fileName);
            // The saved file name is reused, so the restarted download writes to the same path as
            // the paused one.
            enqueueDownload(record.url, record.fileName, listener);
        }
        // enqueueDownload adds only to pendingTasks, so this list does not change while the loop
        // runs and can be cleared safely afterward.
        completedRecords.clear();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286526236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static synchronized void enqueueDownload(String url, String fileName, com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener) {
        long start = System.currentTimeMillis();
        com.liulishuo.filedownloader.BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url);
        // The task is stored before it starts, so a later snapshotPendingTasks can find it while
        // it runs.
        pendingTasks.add(task);
        // The url doubles as the tag, which is what the callbacks below log. Sync callbacks run on
        // the download thread, up to 3 automatic retries are allowed, and progress reports come at
        // most once per 1000 ms.
        task.setPath(resolvePath(fileName)).setTag((Object) url).setSyncCallback(true).setAutoRetryTimes(3).setCallbackProgressMinInterval(1000).addFinishListener(finishedTask -> notifyOver(listener, finishedTask)).setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {
            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                long start = System.currentTimeMillis();
                // Logs the url tag, then the total bytes, then the bytes received so far.
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286526235L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                long start = System.currentTimeMillis();
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286526235L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                long start = System.currentTimeMillis();
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286526235L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                long start = System.currentTimeMillis();
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286526235L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                long start = System.currentTimeMillis();
                // Logs the current thread as well, which is the download thread because callbacks
                // are synchronous.
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread());
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286526235L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                long start = System.currentTimeMillis();
                // Logs the failure message at error level, then a second line at warn level for
                // the same tag.
                LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286526235L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Starting comes last, so the path and every listener are set before any callback can
        // fire.
        task.start();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286526236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyOver(com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener, com.liulishuo.filedownloader.BaseDownloadTask task) {
        long start = System.currentTimeMillis();
        if (listener != null) {
            // A null listener is skipped, so a record saved without a finish listener restarts
            // with no notification.
            listener.over(task);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286526236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds what flushCompletedRecords needs to restart one paused download: its url, its bare
     * file name and the finish listener, which may be null.
     */
    private static final class TaskRecord {
        private String fileName;
        private com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listenerRef;
        private String url;

        private TaskRecord() {
        }
    }
}
