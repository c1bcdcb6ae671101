/*
 * Runs tasks one at a time, in the order they were submitted, on a single background thread shared
 * across the process. The static post goes through getInstance to the lazily built holder
 * instance, and that instance's execute queues the task. A task that blocks holds back every task
 * behind it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

/**
 * 单例线程池
 */
public class SingleThreadExecutor {
    /**
     * Its queue is unbounded, so submissions never block or get rejected. If a task throws, the
     * executor replaces the worker thread and goes on with the next task.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void post(Runnable runnable) {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        // Returns right after queueing; the task runs later on the worker thread.
        getInstance().execute(runnable);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }


    public static SingleThreadExecutor getInstance() {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        // Reading the holder field triggers that class's one-time initialization, which the JVM
        // makes thread-safe.
        SingleThreadExecutor result = SingleExecutorHolder.instance;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }

    public void execute(Runnable runnable) {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        // A null runnable makes the executor throw NullPointerException in the caller's thread.
        executor.execute(runnable);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    /**
     * Holds the instance that getInstance returns. The class declares no constructor, so code
     * elsewhere can also construct instances, each with its own thread.
     */
    private static class SingleExecutorHolder {
        private static final SingleThreadExecutor instance = new SingleThreadExecutor();
    }
}
