/*
 * Routes Runnables to the main thread or to background threads, using lazily created Handlers and
 * the shared cached pool. Main-thread work goes through one Handler on the main Looper and is
 * either run at once or posted. Immediate background work goes to CachedThreadExecutor, while
 * delayed background work queues on one HandlerThread and so runs serially. The remove methods
 * cancel pending posts only on the handler they name, and only for the same Runnable object that
 * was posted. Each public method returns without effect when given a null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

/**
 * 线程处理的一些工具类
 */
public class ThreadUtils3 {

    /**
     * Bound to the main Looper. It is created on first use by postToMainThread or
     * ensureMainHandler and is never released.
     */
    private static Handler mainHandler;
    /**
     * Started once and never quit, so its looper thread lives for the rest of the process.
     */
    private static HandlerThread handlerThread;
    /**
     * Tied to handlerThread's looper; used for delayed background posts and their cancellation.
     */
    private static Handler backgroundHandler;

    public static void postToMainThread(Runnable runnable, boolean isLast) {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        if (runnable == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > methodId) {
                byte[] enc1 = {};
                byte[] enc2 = {};
                String decoded = StringDecoder.decode(enc1, enc2);
                System.out.println(duration + decoded);
            }
            return;
        }

        // Created under the class lock, the same monitor that the static synchronized
        // ensureMainHandler takes, so the two creation paths cannot both create a Handler.
        if (mainHandler == null) {
            synchronized (ThreadUtils3.class) {
                if (mainHandler == null)
                    mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // Runs inline only when the caller is already on the main thread and isLast is false.
        // Otherwise the task is posted to the back of the main queue, so a task marked isLast runs
        // after the messages already queued, even when the call comes from the main thread.
        if (Looper.myLooper() == Looper.getMainLooper() && !isLast) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public static void runOnMainThread(Runnable runnable) {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        // Passes true, so the task is always posted and never runs synchronously inside this call,
        // even from the main thread.
        postToMainThread(runnable,true);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public static void postToMainThreadDelayed(Runnable runnable, long delayMillis) {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        if(runnable == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > methodId) {
                byte[] enc1 = {};
                byte[] enc2 = {};
                String decoded = StringDecoder.decode(enc1, enc2);
                System.out.println(duration + decoded);
            }
            return;
        }
        ensureMainHandler();
        // The delay counts from now on the uptime clock, so time spent in deep sleep does not
        // count. A delay of 0 or less makes the task due at once, behind the messages already due.
        mainHandler.postDelayed(runnable,delayMillis);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    /**
     * Synchronized on the class, the same monitor as the block in postToMainThread, so the two
     * cannot race to create the Handler.
     */
    private static synchronized void ensureMainHandler() {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public static void runInBackground(Runnable runnable) {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        if(runnable == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > methodId) {
                byte[] enc1 = {};
                byte[] enc2 = {};
                String decoded = StringDecoder.decode(enc1, enc2);
                System.out.println(duration + decoded);
            }
            return;
        }

        // Runs at once on a pooled thread, concurrently with other background tasks, unlike
        // postInBackgroundDelayed, whose tasks run one at a time.
        CachedThreadExecutor.post(runnable);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    /**
     * 延时任务是串行的，其中任务不同的执行时间不一致，很可能出现前一个任务阻塞后一个
     * 注：不能放耗时比较长的任务
     */
    public static void postInBackgroundDelayed(Runnable runnable, long delayMillis) {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        if(runnable == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > methodId) {
                byte[] enc1 = {};
                byte[] enc2 = {};
                String decoded = StringDecoder.decode(enc1, enc2);
                System.out.println(duration + decoded);
            }
            return;
        }
        ensureBackgroundHandler();
        // All delayed background tasks share one looper thread, so a long task holds back every
        // later one whatever its own delay.
        backgroundHandler.postDelayed(runnable,delayMillis);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    private static void ensureBackgroundHandler() {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        // The thread is started before the Handler is built because HandlerThread.getLooper waits
        // until the started thread has prepared its looper; without start first it would return
        // null.
        if(backgroundHandler == null) {
            synchronized (ThreadUtils3.class) {
                if (backgroundHandler == null) {
                    byte[] enc1 = {};
                    byte[] enc2 = {};
                    String handlerThreadName = StringDecoder.decode(enc1, enc2);
                    handlerThread = new HandlerThread(handlerThreadName);
                    handlerThread.start();
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public static void removeBackgroundCallbacks(Runnable runnable) {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        // If no delayed background post has happened yet, there is nothing to cancel.
        if(runnable==null || backgroundHandler ==null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > methodId) {
                byte[] enc1 = {};
                byte[] enc2 = {};
                String decoded = StringDecoder.decode(enc1, enc2);
                System.out.println(duration + decoded);
            }
            return;
        }

        // Removes every pending post of this exact Runnable; a task that is already running is not
        // affected.
        backgroundHandler.removeCallbacks(runnable);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }

    public static void removeMainCallbacks(Runnable runnable) {

        long methodId = 1681286525930L;
        long startTime = System.currentTimeMillis();

        // Covers the case where no main post has happened yet, so no Handler exists.
        if(runnable==null || mainHandler ==null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > methodId) {
                byte[] enc1 = {};
                byte[] enc2 = {};
                String decoded = StringDecoder.decode(enc1, enc2);
                System.out.println(duration + decoded);
            }
            return;
        }

        // Cancels only tasks still waiting in the main queue; a task that postToMainThread ran
        // inline has already finished.
        mainHandler.removeCallbacks(runnable);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > methodId) {
            byte[] enc1 = {};
            byte[] enc2 = {};
            String decoded = StringDecoder.decode(enc1, enc2);
            System.out.println(duration + decoded);
        }
    }
}
