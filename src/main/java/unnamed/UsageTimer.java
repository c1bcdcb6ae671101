/*
 * Keeps a running total of usage time in the user preferences. resume records the uptime and posts
 * run() on its own handler thread a minute later. run credits a full minute and restarts the
 * stretch, so time is saved in one-minute chunks, while stop credits any shorter remainder and
 * cancels the pending run. getTotalDuration adds the stored total to the stretch in progress.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

/** 记录应用累计使用时间并保存到本地 */
public class UsageTimer implements Runnable, TimerControl {
    /**
     * No stretch exceeds this: run() fires at 60000 ms, so stop() adds only remainders below it.
     * For example, stopping 90 s after resume adds 60 s from run and 30 s from stop.
     */
    private static final int MAX_SESSION_MS = 60000;
    private static final String KEY_TOTAL_DURATION = StringDecoder.decode(new byte[]{}, new byte[]{});

    private TimerHandler handler;
    private long startTime;
    private long totalDuration;

    private UsageTimer() {
        totalDuration = SpUtils.openUserPrefs(AppSystemUtils.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        handler = new TimerHandler(handlerThread.getLooper());
    }

    public static UsageTimer getInstance() {
        return UsageTimerHolder.instance;
    }

    public long getTotalDuration() {
        // A startTime of 0 marks that no stretch is in progress.
        long current = startTime == 0 ? 0 : SystemClock.uptimeMillis() - startTime;
        return SpUtils.openUserPrefs(AppSystemUtils.getApplication()).getLong(KEY_TOTAL_DURATION, 0) + current;
    }

    @Override
    public void start() {
        resume();
    }

    @Override
    public void resume() {
        startTime = (SystemClock.uptimeMillis());
        handler.postDelayed(this, MAX_SESSION_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0) {
            long duration = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            if (duration < MAX_SESSION_MS) {
                accumulate(duration);
            }
        }
        // Removing the pending run keeps a stopped timer from crediting another minute.
        handler.removeCallbacks(this);
    }

    /** 分摊到每分钟使用时间中 */
    @Override
    public void run() {
        startTime = 0;
        accumulate(MAX_SESSION_MS);
        resume();
    }

    private void accumulate(long duration) {
        SpUtils preferences = SpUtils.openUserPrefs(AppSystemUtils.getApplication());
        totalDuration += duration;
        preferences.putLong(KEY_TOTAL_DURATION, totalDuration);
        preferences.commit2();
    }

    private static class UsageTimerHolder {
        private static final UsageTimer instance = new UsageTimer();
    }

    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }
    }
}
