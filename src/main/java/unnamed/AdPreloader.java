/*
 * Keeps a cache of preloaded ad loaders, keyed by the value each request returns from c(), with
 * each loader stamped at the time it was stored and valid for cacheDuration. loadAdWithForce is
 * the single entry point that starts a load: it skips keys that already have a fresh loader or are
 * in flight, queues requests once five are in flight, and otherwise starts an AdWorker whose
 * listener stores the result. Each callback frees its slot, pulls one queued request through
 * loadNextQueued, and may call refreshLoaders to reload expired keys. Callers read results through
 * getLoader or takeLoader. The active set is guarded by a read/write lock, while the maps and
 * queue are concurrent collections.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile AdPreloader instance;
    /**
     * Cached loaders by request key, filled only from onAdLoaded and emptied by takeLoader or
     * removeLoaderIfSame.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap();
    /**
     * Time in epoch milliseconds at which each key's loader was cached; a key with no entry here
     * counts as expired.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap();
    /**
     * Requests whose worker has started and has not yet reported back; every iteration and change
     * goes through lock.
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet();
    private static final int MAX_REQUESTS = 5;
    /**
     * Lets several isRequestActive checks read the active set together while each add or remove
     * gets it alone.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    // Requests waiting while the number of active loads is at its limit
    private Queue<SceneAdRequest> requestQueue = new LinkedBlockingQueue();
    /**
     * Static and shared by the single instance; 45 minutes is 2,700,000 ms.
     */
    private static long cacheDuration = TimeUnit.MINUTES.toMillis(45L);
    /**
     * Starts at 0, so the first refreshLoaders check passes the time test as soon as nothing is
     * active or queued.
     */
    private volatile long lastRefreshTime;

    private AdPreloader() {
    }

    /**
     * Double-checked locking: the volatile instance field makes a fully built object visible to
     * threads that skip the synchronized block.
     */
    public static AdPreloader getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized(AdPreloader.class) {
                try {
                    if (instance == null) {
                        instance = new AdPreloader();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286526236L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }

        AdPreloader current = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return current;
    }

    /**
     * Takes minutes, so 30 gives 1,800,000 ms; the new value applies to entries already cached,
     * because expiry is checked against loadTimes on each read.
     */
    public void setCacheDuration(int duration) {
        long startTime = System.currentTimeMillis();
        cacheDuration = TimeUnit.MINUTES.toMillis((long)duration);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private boolean isExpired(String requestId) {
        long startTime = System.currentTimeMillis();
        Long loadTime = this.loadTimes.get(requestId);
        // A loader stored at t = 1,000,000 with the 45 minute default is fresh until 3,699,999 and
        // expired from 3,700,000, since the test is >=.
        boolean expired = loadTime == null || System.currentTimeMillis() - loadTime >= cacheDuration;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return expired;
    }

    /**
     * Matches by key rather than object identity, so a new SceneAdRequest with the same c() value
     * still counts as in flight.
     */
    private boolean isRequestActive(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        this.lock.readLock().lock();

        try {
            Iterator iterator = this.activeRequests.iterator();

            while(iterator.hasNext()) {
                SceneAdRequest active = (SceneAdRequest)iterator.next();
                if (active.c().equals(request.c())) {
                    return true;
                }
            }

            return false;
        } finally {
            this.lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    private void addActiveRequest(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();

        try {
            this.activeRequests.add(request);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Removes every active entry whose key matches, not just one, so duplicates added for the same
     * key are all released.
     */
    private void removeActiveRequests(String requestId) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();

        try {
            List<SceneAdRequest> toRemove = new ArrayList();
            Iterator iterator = this.activeRequests.iterator();

            while(iterator.hasNext()) {
                SceneAdRequest ar = (SceneAdRequest)iterator.next();
                if (ar.c().equals(requestId)) {
                    toRemove.add(ar);
                }
            }

            // Matches are collected first and removed after the loop, because removing from a
            // HashSet while iterating it throws ConcurrentModificationException.
            this.activeRequests.removeAll(toRemove);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public void loadAd(Activity activity, SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        this.loadAdWithForce(activity, request, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Takes one of four paths in order: a fresh cached loader wins, then an in-flight key, then
     * the five-request limit, and only then a new load. A null or detached activity only logs a
     * warning. request must be non-null, since its key is read before any other check.
     */
    public void loadAdWithForce(Activity activity, final SceneAdRequest request, boolean forceCache) {
        long startTime = System.currentTimeMillis();
        if (activity != null && activity.getApplicationContext() != null) {
            final String key = request.c();
            if (this.loaders.get(key) != null && !this.isExpired(key)) {
                LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else if (this.isRequestActive(request)) {
                // A load for this key is already running, so a second worker is not started; its
                // result will fill the cache for both callers.
                LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else if (this.activeRequests.size() >= 5) {
                // The queued request is started later by loadNextQueued when a running load
                // reports back; the size read here is taken without the lock.
                this.enqueueRequest(request);
                LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {
                LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                AdWorkerParams params = new AdWorkerParams();
                // The forceCache flag only reaches the worker parameters; the freshness check
                // above ignores it, so a fresh cached loader still skips the load.
                params.setUseCache(true);
                params.setForceCache(forceCache);
                final AdWorker worker = new AdWorker(activity, request, params);
                // The listener captures key, so cache updates and slot release use the key read
                // when the load began.
                worker.b(new AdLogListener() {
                    @Override
                    public void onAdLoaded() {
                        long callbackStart = System.currentTimeMillis();
                        AdLoader adLoader = worker.K();
                        if (adLoader != null) {
                            // Stores the result of toCache() rather than the worker's loader, and
                            // stamps it with the current time so isExpired measures from this
                            // moment.
                            AdPreloader.this.loaders.put(key, adLoader.toCache());
                            AdPreloader.this.loadTimes.put(key, System.currentTimeMillis());
                            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                            AdPreloader.this.removeActiveRequests(key);
                            // Releasing the slot before pulling the next request lets that request
                            // pass the five-request check instead of being queued again.
                            AdPreloader.this.loadNextQueued();
                            AdPreloader.this.refreshLoaders();
                        } else {
                            // With no loader to cache, the slot is still freed and the queue
                            // advanced, but no refresh is attempted.
                            AdPreloader.this.removeActiveRequests(key);
                            AdPreloader.this.loadNextQueued();
                        }

                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1681286526236L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdFailed(String msg) {
                        long callbackStart = System.currentTimeMillis();
                        // Failure frees the slot and advances the queue just like success, so a
                        // failing key does not block later requests.
                        AdPreloader.this.removeActiveRequests(key);
                        AdPreloader.this.loadNextQueued();
                        LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                        AdPreloader.this.refreshLoaders();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1681286526236L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
                // The request joins the active set before y() is called; if the listener ran
                // before this add, its removal would find nothing and the key would stay marked
                // active.
                this.addActiveRequest(request);
                worker.y();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        } else {
            LogUtils2.warn((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    private void enqueueRequest(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        this.requestQueue.add(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Starts at most one queued request per call. When j.x() returns null the queue is left
     * untouched, and a polled request with an empty key is dropped.
     */
    private void loadNextQueued() {
        long startTime = System.currentTimeMillis();
        Activity activity = j.x();
        if (activity != null) {
            SceneAdRequest request = this.requestQueue.poll();
            if (request != null && !TextUtils.isEmpty(request.c())) {
                // Goes back through the full checks with forceCache false, so the request may be
                // skipped as cached or in flight, or queued again if the limit is reached.
                this.loadAd(activity, request);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Wraps each string in a new SceneAdRequest and loads them one by one; a null or empty list
     * does nothing, and repeated strings are caught by the in-flight check.
     */
    public void loadAds(Activity activity, List<String> requests) {
        long startTime = System.currentTimeMillis();
        if (requests != null && !requests.isEmpty()) {
            Iterator iterator = requests.iterator();

            while(iterator.hasNext()) {
                String request = (String)iterator.next();
                this.loadAd(activity, new SceneAdRequest(request));
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns null for a missing or expired key but leaves an expired entry in the map; it is
     * replaced by the next successful load.
     */
    public AdLoader getLoader(String requestId) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.loaders.get(requestId);
        if (loader == null || this.isExpired(requestId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return loader;
        }
    }

    /**
     * Hands the loader to the caller and removes it from the cache, so the next loadAd for that
     * key starts a new load; expired or missing entries return null and stay where they are.
     */
    public AdLoader takeLoader(String requestId) {
        long startTime = System.currentTimeMillis();
        if (requestId == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else if (this.getLoader(requestId) != null) {
            AdLoader adLoader = this.loaders.remove(requestId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return adLoader;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
    }

    /**
     * Compares by reference, so an entry replaced by a newer load is kept even if the caller still
     * holds the old loader.
     */
    public void removeLoaderIfSame(String requestId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader existing = this.loaders.get(requestId);
        if (existing == loader) {
            this.loaders.remove(requestId);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void refreshLoaders() {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        // Runs at most once per cacheDuration and only when no load is active or queued, so
        // reloading never competes with pending requests.
        if (currentTime - this.lastRefreshTime >= cacheDuration && this.activeRequests.size() == 0 && this.requestQueue.size() == 0) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The time is recorded before the reloads start, so callbacks from those reloads do
            // not trigger another refresh pass right away.
            this.lastRefreshTime = currentTime;
            Iterator iterator = this.loaders.keySet().iterator();

            while(iterator.hasNext()) {
                String requestId = (String)iterator.next();
                // Only expired keys are reloaded, using the request saved inside their old loader;
                // keys whose loader was taken are no longer in the map and are not refreshed.
                if (this.loaders.get(requestId) == null || this.isExpired(requestId)) {
                    Activity activity = j.x();
                    if (activity != null) {
                        AdLoader loader = this.loaders.get(requestId);
                        if (loader != null) {
                            this.loadAd(activity, loader.getSceneAdRequest());
                        }
                    }
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
