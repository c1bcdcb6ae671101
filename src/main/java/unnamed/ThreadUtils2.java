/*
 * Static aliases over ThreadUtils3: the main-thread methods differ only in the alwaysPost flag
 * they pass or in their delay, and both background methods make the same call.
 */
package unnamed;

/**
 * 线程工具：主线程投递 / 后台执行，基于 ThreadUtils3 与 CachedThreadExecutor。
 */
public final class ThreadUtils2 {

    private ThreadUtils2() {
    }

    /** 在主线程执行：已在主线程时直接执行 */
    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils3.postToMainThread(runnable, false);
    }

    /**
     * 在主线程执行
     *
     * @param alwaysPost true 时即使已在主线程也投递到队列末尾
     */
    public static void runOnUiThread(Runnable runnable, boolean alwaysPost) {
        ThreadUtils3.postToMainThread(runnable, alwaysPost);
    }

    public static void postOnUiThread(Runnable runnable, boolean alwaysPost) {
        ThreadUtils3.postToMainThread(runnable, alwaysPost);
    }

    /**
     * Same call as runOnUiThread(runnable), so the task runs inline when this is already the main
     * thread.
     */
    public static void runInUIThread(Runnable runnable) {
        ThreadUtils3.postToMainThread(runnable, false);
    }

    /** 投递到主线程队列，稍后执行 */
    public static void runOnMainThread(Runnable runnable) {
        ThreadUtils3.runOnMainThread(runnable);
    }

    /**
     * Passes alwaysPost as true, so the task is queued even when this is called on the main
     * thread.
     */
    public static void post(Runnable runnable) {
        ThreadUtils3.postToMainThread(runnable, true);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // runDelayed below makes exactly the same call.
        ThreadUtils3.postToMainThreadDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils3.postToMainThreadDelayed(runnable, delayMillis);
    }

    /** 在后台线程池执行 */
    public static void runInBackground(Runnable runnable) {
        ThreadUtils3.runInBackground(runnable);
    }

    /**
     * Same call as runInBackground.
     */
    public static void execute(Runnable runnable) {
        ThreadUtils3.runInBackground(runnable);
    }
}
