/*
 * Queues stat work onto one Handler so database inserts, cleanup and uploads run in order on that
 * handler's thread. The enqueue methods only build a Message. handleMessage dispatches on the what
 * code, and a database lock failure is retried later through a RetryEnvelope. An upload runs
 * inside a Room transaction with this object as the Callable: call drains the cached rows,
 * deleting them by session id, then hands them to StatUploader. The invalidation hook is installed
 * on the first handled message and kept in place by a flag.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.telmeno.core.base.net.DeviceInfo;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheWorker implements Handler.Callback, Callable {

    /**
     * Message what codes, each handled by one case in dispatchMessage.
     */
    private static final int MSG_CLEANUP = 101;
    private static final int MSG_INSERT_JSON = 102;
    private static final int MSG_UPLOAD = 103;
    private static final int MSG_INSERT_STAT = 104;

    private final StatUploader uploader;
    private final CacheListener listener;
    private final Handler handler;
    /**
     * Set only after the tracker's runnable has been replaced, so a null runnable or a reflection
     * failure leads to another attempt on the next message.
     */
    private volatile boolean hookInstalled = false;

    /**
     * The handler delivers its messages to this object's handleMessage. The uploader is built
     * here, so its base time is taken when the worker is constructed.
     */
    StatCacheWorker(StatConfig statConfig, CacheListener listener) {
        uploader = new StatUploader(statConfig);
        this.listener = listener;
        this.handler = StatUtils.createHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * Only posts the message; the purge and trim run later on the handler thread, not on the
     * caller's.
     */
    void scheduleCleanup() {
        long startTime = System.currentTimeMillis();
        Message message = handler.obtainMessage(MSG_CLEANUP);
        handler.sendMessage(message);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The DeviceInfo wrap happens on the caller's thread. Parsing the event names and inserting
     * them are deferred to dispatchMessage.
     */
    void enqueueJson(JSONObject data) {
        long startTime = System.currentTimeMillis();
        JSONObject newData = DeviceInfo.wrap(data);
        Message message = handler.obtainMessage(MSG_INSERT_JSON, newData);
        handler.sendMessage(message);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A threshold of zero makes any non-empty cache qualify, because the upload case needs count
     * != 0 and count >= threshold.
     */
    void requestUploadNow() {
        long startTime = System.currentTimeMillis();
        requestUpload(0);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * batchSize is boxed into msg.obj and used as the minimum row count. For example, batchSize 50
     * with 49 cached rows uploads nothing, and with 50 rows it uploads.
     */
    void requestUpload(int batchSize) {
        long startTime = System.currentTimeMillis();
        Message message = handler.obtainMessage(MSG_UPLOAD, batchSize);
        handler.sendMessage(message);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Stat is built on the caller's thread; only the database insert is deferred.
     */
    void enqueueStat(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(eventName, data);
        Message message = handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(message);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false on every path, so the Handler's own handleMessage still runs after this
     * callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        if (msg == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime-startTime;
            if (elapsed > 1681286525966L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Installed before dispatch, so exceptions from the tracker's runnable during this work
        // are logged rather than propagated.
        installInvalidationHook();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain copies msg because the original is recycled once this callback
            // returns; the copy is the one re-sent.
            retryMessage(Message.obtain(msg), e);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Runs inside the transaction opened by the upload case through call(). It trims first, then
     * reads. A failed query yields an empty list, which returns before any delete.
     */
    public List<Stat> drainStats() throws Exception {
        long startTime = System.currentTimeMillis();
        StatRepository.getDao().trim();
        List<Stat> stats;
        try {
            stats = StatRepository.getDao().queryStats();
        } catch (Exception e) {
            stats = new ArrayList<Stat>();
            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessionIds = new ArrayList<String>();
        if (stats.isEmpty()) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime-startTime;
            if (elapsed > 1681286525966L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stats;
        }
        for (Stat stat : stats) {
            sessionIds.add(stat.sessionId);
        }
        // The delete is inside the transaction, so an exception thrown later in call(), including
        // from the upload, rolls it back together with the trim.
        StatRepository.getDao().deleteBySessionIds(sessionIds);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    // Wraps the invalidation tracker's runnable so that its exceptions are logged instead of propagating.
    private void installInvalidationHook() {
        long startTime = System.currentTimeMillis();
        if (hookInstalled) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime-startTime;
            if (elapsed > 1681286525966L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // The wrapper below captures the tracker's existing runnable and calls it, so the
            // tracker's behaviour is kept apart from the added exception handling.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Runnable original = (Runnable) field.get(tracker);
            // If the runnable is null, hookInstalled stays false and the lookup is repeated on the
            // next message.
            if (original != null) {
                field.set(tracker, new Runnable() {

                    @Override
                    public void run() {
                        long innerStart = System.currentTimeMillis();
                        try {
                            original.run();
                        } catch (Exception e) {
                            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }
                        long innerEnd = System.currentTimeMillis();
                        long innerElapsed = innerEnd-innerStart;
                        if (innerElapsed > 1681286525965L) {
                            System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                hookInstalled = true;
            }
        } catch (Exception e) {
            // Reflection failures are only logged; the flag stays false, so the install is tried
            // again on the next message.
            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        // On a retry, obj is a RetryEnvelope around the original payload, so each case unwraps it
        // before casting.
        Object obj = msg.obj;
        switch(msg.what) {
            case MSG_CLEANUP:
                StatRepository.getDao().purge();
                StatRepository.getDao().trim();
                StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_INSERT_JSON:
                JSONObject json;
                if (obj instanceof RetryEnvelope) {
                    json = (JSONObject) ((RetryEnvelope) obj).payload;
                } else {
                    json = (JSONObject) obj;
                }
                // Only a non-null, non-empty parsed list is inserted; otherwise the message does
                // nothing.
                List parsed = StatUtils.parseEventNames(json);
                if (parsed != null && !parsed.isEmpty()) {
                    StatRepository.getDao().insertAll(parsed);
                    StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + parsed);
                }
                break;
            case MSG_UPLOAD:
                StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int threshold;
                if (obj instanceof RetryEnvelope) {
                    threshold = (int) ((RetryEnvelope) obj).payload;
                } else {
                    threshold = (int) obj;
                }
                int count;
                try {
                    count = StatRepository.getDao().countStats();
                } catch (Exception e) {
                    LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    count = 0;
                }
                // The listener gets state 2 whenever rows exist, even when the count is below the
                // threshold and nothing is uploaded.
                if (listener != null && count != 0) {
                    listener.onStateChanged(2);
                }
                List<Stat> stats;
                // For example, threshold 0 with 3 rows uploads, while threshold 10 with 3 rows
                // leaves the rows cached.
                if (count != 0 && count >= threshold) {
                    // When isDisableAndroidId returns true, the upload is skipped and the rows
                    // stay cached.
                    if (!ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        try {
                            // runInTransaction calls call() on this object, so the trim, read,
                            // delete and upload share one transaction. Any RuntimeException,
                            // including a lock exception, is printed here and not passed to
                            // retryMessage.
                            stats = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                            StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    } else {
                        StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                break;
            case MSG_INSERT_STAT:
                Stat stat;
                if (obj instanceof RetryEnvelope) {
                    stat = (Stat) ((RetryEnvelope) obj).payload;
                } else {
                    stat = (Stat) obj;
                }
                try {
                    // Only SQLiteFullException is caught here; a lock exception reaches
                    // handleMessage for a retry. The debug log runs even after a failed insert.
                    StatRepository.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // First lock failure retries after 3s; the second ends the open transaction, if any, and retries after 5s; later ones rethrow.
    private void retryMessage(Message msg, SQLiteDatabaseLockedException e) {
        long startTime = System.currentTimeMillis();
        Object obj = msg.obj;
        // The envelope keeps attempt at 1 when it is re-sent, so each later lock failure of the
        // same message takes this 5s branch again.
        if (obj instanceof RetryEnvelope) {
            if (((RetryEnvelope) obj).attempt != 1) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime-startTime;
                if (elapsed > 1681286525966L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // Ends a transaction left open by the failed work, so the delayed retry does not run
            // inside it.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 5000L);
        } else {
            // The payload moves into the envelope so dispatchMessage can recover it; the same
            // copied Message is re-sent.
            RetryEnvelope envelope = new RetryEnvelope();
            envelope.attempt = 1;
            envelope.payload = obj;
            msg.obj = envelope;
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000L);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by runInTransaction from the upload case. The returned list is only logged there.
     */
    @Override
    public Object call() throws Exception {
        long startTime = System.currentTimeMillis();
        List<Stat> stats = drainStats();
        // The upload runs before the transaction commits, so a throwing upload undoes the delete
        // in drainStats.
        uploader.uploadStats(stats);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime-startTime;
        if (elapsed > 1681286525966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * Marks a message being retried: payload holds the original msg.obj, and attempt is set to 1
     * on the first wrap.
     */
    private static class RetryEnvelope {

        int attempt;
        Object payload;
    }
}
