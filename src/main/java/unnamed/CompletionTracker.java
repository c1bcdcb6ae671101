/*
 * Lets threads wait until a fixed number of distinct indices have been reported done. markDone
 * records each index in a SparseBooleanArray and counts the latch down only the first time that
 * index arrives. Repeated reports therefore never release waiters early. await and awaitTimeout
 * block on the same latch.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.syvetor.vipgift.StringDecoder;

public class CompletionTracker {
    private final CountDownLatch latch;
    private final SparseBooleanArray completedIndices;

    /**
     * count is the number of distinct indices required. With zero, await returns at once; a
     * negative count makes CountDownLatch throw IllegalArgumentException.
     */
    public CompletionTracker(int count) {
        latch = new CountDownLatch(count);
        completedIndices = new SparseBooleanArray();
    }

    /**
     * synchronized makes the isDone check and the recordDone write one step, so two threads
     * reporting the same index cannot both count down. Example: with count 3, calling markDone(5)
     * twice and then markDone(7) leaves the latch at 1. Any int is accepted as an index, so any
     * three distinct indices release the waiters.
     */
    public synchronized void markDone(int index) {
        long startTime = System.currentTimeMillis();
        if (!isDone(index)) {
            recordDone(index);
            latch.countDown();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void await() throws Exception {
        long startTime = System.currentTimeMillis();
        latch.await();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean awaitTimeout(long duration, TimeUnit unit) throws Exception {
        long startTime = System.currentTimeMillis();
        // This is true if the latch reached zero within the timeout and false if the time ran out
        // first.
        boolean completed = latch.await(duration, unit);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return completed;
    }

    private boolean isDone(int index) {
        long startTime = System.currentTimeMillis();
        // Indices that were never recorded read as false.
        boolean done = completedIndices.get(index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return done;
    }

    private void recordDone(int index) {
        long startTime = System.currentTimeMillis();
        completedIndices.put(index, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
