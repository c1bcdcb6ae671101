/*
 * Tracks apps promoted by clicked ads and reports each one as installed once its package shows up
 * on the device. Entries are keyed by package name in a concurrent map that is loaded from MMKV
 * when the singleton is built. addPendingAd and scheduleRefresh both end in scheduleWorker, which
 * starts a background HandlerThread on first use and posts an immediate check. checkPendingAds
 * drops entries that are expired or installed, saves the map on a shared executor, and runs itself
 * again every minute while entries remain. Both public entry points do nothing while install
 * checking is off in AdCoreConfig.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdInstallManager {

    private static final String LOG_TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holder idiom: the instance is created, and stored entries loaded, only when getInstance
     * first runs, and class initialization guarantees a single instance across threads.
     */
    private static class SingletonHolder {
        private static final AdInstallManager instance = new AdInstallManager();
    }

    /**
     * Created by scheduleWorker on first use and then kept; stays null until an entry is added or
     * a refresh finds restored entries.
     */
    private WorkerThread worker;
    /**
     * ConcurrentHashMap because addPendingAd writes from callers' threads, checkPendingAds
     * iterates on the worker thread and persist serializes it on the executor. Adding the same
     * package twice replaces the earlier entry, so the latest click time and bean win.
     */
    private final Map<String, AdCacheEntry> pendingAds = new ConcurrentHashMap<>();
    private final MMKV kvStore;

    /**
     * One looper thread that runs the single check task; at most one run is queued, because
     * postDelayed clears the queue before posting.
     */
    private static class WorkerThread extends HandlerThread {

        private Handler handler;
        private final Runnable task;

        public WorkerThread(Runnable task) {
            super(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * start() has to come before getLooper(), which waits until the thread's looper exists;
         * the handler is then bound to this thread, so the task never runs on the caller's thread.
         */
        private void startThread() {
            long currentTimeMillis = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526257L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // drops any pending run before scheduling the task again
        private void postDelayed(long time) {
            long currentTimeMillis = System.currentTimeMillis();
            handler.removeCallbacksAndMessages(null);
            // A delay of 0 from scheduleWorker replaces any pending one-minute retry, so a new
            // click is checked right away.
            handler.postDelayed(task, time);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526257L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Restores entries saved by earlier runs; an empty or missing string leaves the map empty and
     * a null parse result is ignored. The anonymous TypeToken keeps the generic type, so Gson
     * builds AdCacheEntry values rather than plain maps.
     */
    private AdInstallManager() {
        kvStore = StorageProvider.getStorage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = kvStore.decodeString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            Map<String, AdCacheEntry> map = GsonUtils.fromJson(json, new TypeToken<Map<String, AdCacheEntry>>() {
            }.getType());
            if (map != null) {
                pendingAds.putAll(map);
            }
        }
    }

    public static AdInstallManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdInstallManager result = SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526257L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Resumes polling for entries restored from storage; it returns before any thread is created
     * when the feature is off or nothing is pending.
     */
    public void scheduleRefresh() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isInstallCheckEnabled()) {
            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526257L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingAds.isEmpty()) {
            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526257L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduleWorker();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526257L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null argument is ignored without logging; PendingAdInstall.create returns null when the
     * bean or its package name is missing.
     */
    public void addPendingAd(PendingAdInstall pendingAd) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isInstallCheckEnabled()) {
            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526258L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingAd == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526258L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        storePendingAd(pendingAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An app that is already installed when the ad is clicked is not tracked, so only installs
     * made after the click get reported.
     */
    private void storePendingAd(PendingAdInstall pendingAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCacheEntry entry = new AdCacheEntry();
        String packageName = pendingAd.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            LogUtils2.info(LOG_TAG, packageName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526258L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        entry.setAppPackageName(packageName);
        entry.setClickTime(pendingAd.getCreateTime());
        // The bean is turned into JSON now, so the entry can be persisted and later rebuilt as a
        // StatisticsAdBean on the worker thread.
        entry.setBeanJson(GsonUtils.toJson(pendingAd.bean));

        // Storage is not written here; the immediate check that scheduleWorker posts saves the map
        // through persistAsync.
        pendingAds.put(packageName, entry);
        scheduleWorker();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On the first call this starts the thread; posting with delay 0 cancels any queued retry and
     * runs the check as soon as the looper is free. With an empty map nothing is posted.
     */
    private void scheduleWorker() {
        long currentTimeMillis = System.currentTimeMillis();
        if (worker == null) {
            worker = new WorkerThread(this::checkPendingAds);
            worker.startThread();
        }
        if (!pendingAds.isEmpty()) {
            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.postDelayed(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the worker thread. For each entry: if it is expired it is removed without a report;
     * if its app is installed, the bean is rebuilt, marked installed, reported and the entry
     * removed; otherwise it is kept. Example: a click 4 days old is dropped silently, while a
     * click 1 hour old whose app is now present is reported once and removed.
     */
    private void checkPendingAds() {
        long currentTimeMillis = System.currentTimeMillis();
        if (pendingAds.isEmpty()) {
            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526258L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (AdCoreConfig.isDebug()) {
            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingAds);
        }

        Iterator<String> iterator = pendingAds.keySet().iterator();

        // Removals are collected here and applied after the loop, so the map is only read while it
        // is being iterated.
        List<String> needRemove = new ArrayList<>();

        while (iterator.hasNext()) {
            String pkg = iterator.next();
            if (pendingAds.get(pkg).isExpired()) {
                LogUtils2.info(LOG_TAG, pkg + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                needRemove.add(pkg);
                continue;
            }
            if (AppUtils.isAppInstalled(pkg)) {
                LogUtils2.info(LOG_TAG, pkg + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = pendingAds.get(pkg).getBeanJson();
                // An entry without a stored bean is still removed once its app is installed, just
                // without a report.
                if (beanJson != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    bean.setInstall(true);
                    StatisticsReporter.reportAdInstall(bean);
                }
                needRemove.add(pkg);
                continue;
            }
            LogUtils2.info(LOG_TAG, pkg + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        for (String pkg : needRemove) {
            pendingAds.remove(pkg);
        }

        // Runs after the removals so storage holds the remaining set; it saves even when nothing
        // changed.
        persistAsync();

        if (!pendingAds.isEmpty()) {
            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Checks again in 60,000 ms; once the map is empty no further run is queued, and the
            // thread waits until scheduleWorker posts again.
            worker.postDelayed(60 * 1000);
        } else {
            LogUtils2.info(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the JSON serialization and the MMKV write off the worker thread onto the shared
     * executor.
     */
    private void persistAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        CachedThreadExecutor.getInstance().execute(this::persist);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronized so that two queued saves never call encode at the same time; each one writes a
     * full snapshot under storeKey, so the last one to run decides what is stored.
     */
    private synchronized void persist() {
        long currentTimeMillis = System.currentTimeMillis();
        kvStore.encode(storeKey, GsonUtils.toJson(pendingAds));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526258L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
