/*
 * Single alias that calls ThreadUtils3 with alwaysPost set to false.
 */
package unnamed;

public final class UiThreadUtils {

    private UiThreadUtils() {
    }

    /** 在主线程执行：已在主线程时直接执行 */
    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils3.postToMainThread(runnable, false);
    }
}
