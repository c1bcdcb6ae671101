/*
 * Queues stat events in a StatCacheWorker and uploads them in batches. track stores an event and
 * passes MAX_BATCH_SIZE to the worker's requestUpload. A single delayed run on the handler forces
 * an upload 15 seconds after it is scheduled, and flush forces one at once. The scheduled flag
 * keeps at most one delayed run pending, and cancelFlush removes that run for good.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class BatchingStatReporter implements Runnable, StatReporter, StatFlushable {

    private static final int MAX_BATCH_SIZE = 20;
    /**
     * 15 000 ms: the delay between the first scheduleFlush and the forced upload in run.
     */
    private static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);
    private final StatCacheWorker batcher;
    private Handler handler;
    /**
     * True from scheduling until run starts. It is volatile so writes in run and in scheduleFlush
     * are seen across threads.
     */
    private volatile boolean scheduled;

    /**
     * The worker gets this object as its flush target, cleanup is scheduled, an upload is
     * requested and a first delayed flush is queued. This forces an upload 15 seconds after
     * construction even if nothing is tracked.
     */
    public BatchingStatReporter(StatConfig statConfig) {
        this.batcher = new StatCacheWorker(statConfig, this);
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        batcher.scheduleCleanup();
        batcher.requestUpload(1);
        scheduleFlush(1);
    }

    @Override
    public void track(String statName, JSONObject properties) {
        final long start = System.currentTimeMillis();
        batcher.enqueueStat(statName, properties);
        batcher.requestUpload(MAX_BATCH_SIZE);
        // The argument only appears in scheduleFlush's debug log; 3 here and 1 in the constructor
        // tell the callers apart.
        scheduleFlush(3);
        final long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1681286525965L) {
            System.out.println((new StringBuilder()).append(totalTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    @Override
    public void flush() {
        final long start = System.currentTimeMillis();
        batcher.requestUploadNow();
        final long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1681286525965L) {
            System.out.println((new StringBuilder()).append(totalTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    @Override
    public void run() {
        final long start = System.currentTimeMillis();
        // Cleared before uploading, so a scheduleFlush made during or after this run queues a new
        // one.
        scheduled = false;
        batcher.requestUploadNow();
        final long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1681286525965L) {
            System.out.println((new StringBuilder()).append(totalTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * Schedule flush to be executed in the near future.
     * Implementation detail:
     * - if flush request already exists, subsequent flush request will be ignored
     */
    @Override
    public void scheduleFlush(int i) {
        final long start = System.currentTimeMillis();
        StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);

        // A run is already pending, so this request is dropped and the earlier deadline stands.
        // For example, tracks at 0 s and 10 s both upload at 15 s rather than pushing the upload
        // to 25 s.
        if (scheduled) {
            final long totalTime = System.currentTimeMillis() - start;
            if (totalTime > 1681286525965L) {
                System.out.println((new StringBuilder()).append(totalTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return;
        }

        scheduled = true;

        StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        handler.postDelayed(this, FLUSH_DELAY_MILLIS);
        final long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1681286525965L) {
            System.out.println((new StringBuilder()).append(totalTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * Adds a prepared JSON object to the worker without requesting an upload or scheduling a
     * flush, unlike track.
     */
    public void enqueue(JSONObject jsonObject) {
        final long start = System.currentTimeMillis();
        batcher.enqueueJson(jsonObject);
        final long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1681286525965L) {
            System.out.println((new StringBuilder()).append(totalTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void cancelFlush() {
        final long start = System.currentTimeMillis();
        // Acts only when a run is pending. scheduled stays true afterwards, so every later
        // scheduleFlush returns at its early check and the cancel is final.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        final long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1681286525965L) {
            System.out.println((new StringBuilder()).append(totalTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }
}
