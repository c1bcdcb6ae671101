/*
 * Counts the activities that have started but not yet stopped, and drives UsageTimer from that
 * count. The first start resumes timing and the last stop pauses it. Moving from one of the app's
 * pages to another never pauses the timer, because the new page starts before the old one stops,
 * so the count goes 1, 2, 1.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用使用时长的计时：有页面在前台时 UsageTimer 计时，全部退到后台时暂停并累计。由 Application 在启动时注册。
 */
public class AppUsageCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Stays correct only if every onActivityStarted is matched by one onActivityStopped.
     */
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the step from 0 to 1 resumes the timer.
        if (startedCount++ == 0) {
            UsageTimer.getInstance().resume();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            UsageTimer.getInstance().pause();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
