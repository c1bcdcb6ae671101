/*
 * Hands out one process-wide LazyThreadPool whose ThreadPoolExecutor is sized from the CPU count.
 * getInstance and getPool each use double-checked locking on volatile fields, and the pool waits
 * until the first execute to create its executor. Tasks beyond the running threads wait in a queue
 * of 128. Once the queue and the thread maximum are both full, the oldest queued task is dropped
 * to make room for the new one. removeTask can pull a task back out while it is still queued.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.syvetor.vipgift.StringDecoder;

/**
 * 线程管理池
 */
public class ThreadPoolManager {

    /**
     * Volatile, so the unlocked null check in getInstance never observes a partly constructed
     * object.
     */
    private static volatile ThreadPoolManager instance;
    private volatile LazyThreadPool pool;
    /**
     * A zero-length array used only as the monitor for pool creation, kept separate from the class
     * lock that getInstance uses.
     */
    private final Byte[] lock = new Byte[0];

    /**
     * Shared by every pool this class creates; its counter gives each new thread a numeric name
     * suffix.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {

                long methodId = 1681286525930L;
                long startTime = System.currentTimeMillis();

            byte[] enc1 = {};
            byte[] enc2 = {};
            String namePrefix = StringDecoder.decode(enc1, enc2);

                // getAndIncrement keeps suffixes unique even when threads are created
                // concurrently: the first thread gets suffix 1, the next 2, and so on.
                Thread result = new Thread(r, namePrefix  + counter.getAndIncrement());

                long duration = System.currentTimeMillis() - startTime;
                if (duration > methodId) {
                    byte[] enc3 = {};
                    byte[] enc4 = {};
                    String decoded = StringDecoder.decode(enc3, enc4);
                    System.out.println(duration + decoded);
                }
                return result;
            }
    };

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {

        long methodId = 1681286525931L;
        long startTime = System.currentTimeMillis();

        // The outer check skips the lock once the instance exists, and the inner check stops a
        // second thread that waited on the lock from creating another one.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }

    public LazyThreadPool getPool() {

        long methodId = 1681286525931L;
        long startTime = System.currentTimeMillis();

        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    int cpuCount = DeviceInfo.getCpuCount();
                    // For example, with a count of 4 the core size is 5 and the maximum is 9, and
                    // threads above the core count exit after 30000 ms idle.
                    pool = new LazyThreadPool(cpuCount + 1, cpuCount * 2 + 1, 30000);
                }
            }
        }
        LazyThreadPool result = pool;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
        return result;
    }

    public static class LazyThreadPool {
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveMillis;
        /**
         * Null until the first execute; because execute and removeTask are both synchronized, it
         * is created only once.
         */
        private volatile ThreadPoolExecutor executor;

        LazyThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public synchronized void execute(Runnable runnable) {

            long methodId = 1681286525931L;
            long startTime = System.currentTimeMillis();

            if (executor == null) {
                // ThreadPoolExecutor adds threads beyond the core size only when the queue is
                // full. So up to core-size threads run while up to 128 tasks wait, and after that
                // DiscardOldestPolicy drops the head of the queue and retries the new task.
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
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
         * Synchronized with execute, so it never sees the executor halfway through creation.
         */
        public synchronized void removeTask(Runnable runnable) {

            long methodId = 1681286525931L;
            long startTime = System.currentTimeMillis();

            // There is nothing to remove when no task was ever executed or the executor has
            // stopped; a null runnable is ignored.
            if (runnable == null || executor == null || executor.isShutdown() || executor.isTerminated()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > methodId) {
                    byte[] enc1 = {};
                    byte[] enc2 = {};
                    String decoded = StringDecoder.decode(enc1, enc2);
                    System.out.println(duration + decoded);
                }
                return;
            }
            // Matches the same Runnable object that was passed to execute, and only while it is
            // still queued; a running task keeps running.
            executor.remove(runnable);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > methodId) {
                byte[] enc1 = {};
                byte[] enc2 = {};
                String decoded = StringDecoder.decode(enc1, enc2);
                System.out.println(duration + decoded);
            }
        }
    }
}
