/*
 * Singleton facade; every call forwards to the one SingleThreadExecutor instance, so tasks from
 * all callers share one queue.
 */
package unnamed;

/**
 * 串行后台任务（SingleThreadExecutor）：任务按提交顺序执行。
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        SingleThreadExecutor.getInstance().execute(runnable);
    }
}
