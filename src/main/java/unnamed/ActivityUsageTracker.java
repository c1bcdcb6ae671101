/*
 * Measures time between lifecycle callbacks once a given activity class has been resumed, and
 * reports it together with a per-day count of that activity's appearances. onActivityResumed
 * creates a RepeatingTimer the first time the target activity resumes and opens a session.
 * onActivityPaused closes the session. Each timer tick or close runs ReportTask, which saves the
 * count to a PreferenceStore and posts a UsageStatsTask. The sessionStartMs, visibleMs and
 * pendingReset fields are shared between the callbacks and the timer's callback.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AppContextHolder;
import com.telmeno.core.common.UsageStatsTask;

import java.util.Calendar;

public class ActivityUsageTracker{
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String PREF_FILE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String STATS_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Matched by substring in isBlockedActivity; an activity whose simple name contains any entry
     * neither opens a session on resume nor closes one on pause.
     */
    public static final String[] blockedActivityNames = new String[]{
    };

    /**
     * The first report comes 60 000 ms after scheduling and later ones every 180 000 ms; a timer
     * that has already fired once in an earlier run uses 180 000 ms from the start.
     */
    private static final int INITIAL_DELAY_MS = 60 * 1000;
    private static final int REPEAT_DELAY_MS = 3 * 60 * 1000;

    private final String targetClassName;
    /**
     * Posted after each report so the session start is changed only after reportSession has read
     * it.
     */
    private final Runnable timeoutTask = () -> onTimeout();

    private PreferenceStore prefs;
    private RepeatingTimer timer;

    /**
     * Zero means no session is open; onActivityResumed opens one only while it is zero, and
     * updateStartTime sets it back to zero after a pause-triggered report.
     */
    private long sessionStartMs = 0;
    private long visibleMs = 0;
    private int dailyCount;
    private int dayOfYear;
    /**
     * Set by onActivityPaused just before timer.fire(), so the following onTimeout closes the
     * session instead of starting a new report interval.
     */
    private boolean pendingReset = false;

    public ActivityUsageTracker(String targetClassName) {
        this.targetClassName = targetClassName;
        loadState();
    }

    private void onTimeout() {
        LogUtils2.info(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        updateStartTime();
    }

    private void loadState() {
        prefs = new PreferenceStore(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // A stored day that differs from today drops the old count in memory only; it reaches
        // storage on the next saveState. Example: stored day 100 with count 5, loaded on day 101,
        // gives count 0.
        int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != currentDayOfYear) {
            dailyCount = 0;
            dayOfYear = currentDayOfYear;
        }
    }

    public void onTargetActivityShown(Activity activity) {
        if (!isTargetActivity(activity)) {
            return;
        }
        updateDailyCount(true);
        saveState();
    }

    /**
     * With increment false this only rolls the day over. A day change sets the count to 1 whatever
     * the flag, e.g. count 7 on day 40, called on day 41, gives 1.
     */
    private void updateDailyCount(boolean increment) {
        int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == currentDayOfYear) {
            if (increment) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            dayOfYear = currentDayOfYear;
        }
    }

    private void saveState() {
        prefs.setInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), dailyCount);
        prefs.setInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), dayOfYear);
    }

    private boolean hasTimer() {
        return timer != null;
    }

    public void onActivityResumed(Activity activity, int count) {
        // The timer is created only once and only for the target activity; until then every resume
        // or pause leaves the session state untouched.
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatingTimer();
            timer.schedule(new ReportTask(), INITIAL_DELAY_MS, REPEAT_DELAY_MS);
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        if (hasTimer()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // An open session only refreshes visibleMs, so resuming another activity keeps the
            // same start time.
            if (sessionStartMs != 0) {
                visibleMs = getElapsedSinceStart();
                LogUtils2.info(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getVisibleSeconds()
                        + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            } else {
                String activityName = activity.getClass().getSimpleName();
                if (isBlockedActivity(activityName)) {
                    LogUtils2.warn(TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + activityName);
                    return;
                }
                sessionStartMs = System.currentTimeMillis();
                // start posts a message only when the timer is stopped, so reopening a session
                // does not queue duplicate ticks.
                if (timer != null) {
                    timer.start();
                }
                LogUtils2.info(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

    }

    public void onActivityPaused(Activity activity, int count) {
        if (!hasTimer()) {
            return;
        }

        visibleMs = getElapsedSinceStart();

        // A count of zero triggers an immediate report: fire cancels the pending tick and runs
        // ReportTask on this thread, then pendingReset makes onTimeout close the session.
        if (count == 0) {
            String activityName = activity.getClass().getSimpleName();
            if (isBlockedActivity(activityName)) {
                LogUtils2.warn(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + activity.getClass().getSimpleName());
                return;
            }

            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            pendingReset = true;
            timer.fire();
        }
        LogUtils2.info(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + getVisibleSeconds() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    private boolean isBlockedActivity(String activityName) {
        for (int i = 0; i < blockedActivityNames.length; i++) {
            String blockedActivity = blockedActivityNames[i];
            if (activityName.contains(blockedActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for both periodic ticks and fire(); updateDailyCount(false) changes the count only if
     * the day changed since the last save.
     */
    private void reportSession() {
        visibleMs = getElapsedSinceStart();
        updateDailyCount(false);
        saveState();
        CachedThreadExecutor.post(new UsageStatsTask(visibleMs, dailyCount));
    }

    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(targetClassName);
    }

    /**
     * After a periodic tick the next interval starts now, so each report covers only the time
     * since the previous one; after a pause-triggered report the start is cleared to zero.
     */
    private void updateStartTime() {
        if (pendingReset) {
            pendingReset = false;
            sessionStartMs = 0;
        } else {
            sessionStartMs = System.currentTimeMillis();
        }
        visibleMs = 0;
    }

    /**
     * Truncates toward zero, e.g. 59 999 ms gives 59.
     */
    private int getVisibleSeconds() {
        return (int) (visibleMs / 1000);
    }

    private long getElapsedSinceStart() {
        return System.currentTimeMillis() - sessionStartMs;
    }

    /**
     * Runs on the timer's handler thread for ticks, or on the thread that called fire().
     */
    private class ReportTask implements Runnable {
        @Override
        public void run() {
            reportSession();
            ThreadUtils3.runOnMainThread(timeoutTask);
        }
    }

}
