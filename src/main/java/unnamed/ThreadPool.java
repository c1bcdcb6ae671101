/*
 * Singleton facade that forwards each task to the shared CachedThreadExecutor rather than to the
 * single-thread queue.
 */
package unnamed;

/**
 * 通用后台线程池（CachedThreadExecutor）。
 */
public final class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        CachedThreadExecutor.getInstance().execute(runnable);
    }
}
