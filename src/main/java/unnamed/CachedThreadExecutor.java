/*
 * Runs tasks on one process-wide cached thread pool, so tasks do not wait behind one another. The
 * static post forwards to the single instance from getInstance, and that instance's execute hands
 * the task to the pool. The pool reuses idle threads and starts new ones whenever all are busy.
 * The instance is built lazily, once, through the holder class.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

public class CachedThreadExecutor {
    /**
     * Created with the instance and never shut down. Idle threads are retired by the cached pool
     * itself, and the rest live as long as the process.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Private, so the holder's field is the only instance.
     */
    private CachedThreadExecutor() {
    }

    public static void post(Runnable runnable) {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // Shorthand for getInstance().execute; a null runnable makes the pool throw
        // NullPointerException.
        getInstance().execute(runnable);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }


    public static CachedThreadExecutor getInstance() {

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // The first read loads the holder class, whose static initializer the JVM runs once, which
        // gives lazy, thread-safe creation without explicit locking.
        CachedThreadExecutor result = CachedExecutorHolder.instance;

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

        long methodId = 1681286525929L;
        long startTime = System.currentTimeMillis();

        // Returns as soon as the task is handed off; the task runs later on a pool thread, and its
        // exceptions do not reach this caller.
        executor.execute(runnable);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    private static class CachedExecutorHolder {
        private static final CachedThreadExecutor instance = new CachedThreadExecutor();
    }
}
