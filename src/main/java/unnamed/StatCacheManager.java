/*
 * Provides one process-wide StatReporter that drops filtered statistic events and passes the rest
 * to a network cache controller. It flushes that controller when the app leaves the foreground.
 * getInstance creates the singleton lazily with double-checked locking. init must run before
 * report, because report reads statFilter, which stays null until init sets it. init also
 * registers activity lifecycle callbacks that count started activities and call flush once the
 * count falls to zero or below. report and flush both delegate to the same controller built in the
 * constructor.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

public final class StatCacheManager implements StatReporter {
    /**
     * Set only by init. report consults it for every event before anything is forwarded.
     */
    private StatFilter statFilter;
    /**
     * Built once from the Context given to the first successful getInstance call; any context
     * passed to later calls is not used.
     */
    private final StatReporter reporter;
    /**
     * volatile so that a thread reading a non-null instance also sees a fully constructed object.
     * The unsynchronized first check in getInstance depends on this.
     */
    private static volatile StatCacheManager instance;

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops a thread that waited on the lock from creating a second instance. If
     * construction throws, the error is rethrown and instance stays null, so a later call tries
     * again.
     */
    public static StatCacheManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (StatCacheManager.class) {
                    if (instance == null) {
                        instance = new StatCacheManager(context);
                    }
                }
            } catch (Throwable e) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1681286525964L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        StatCacheManager statCacheManager = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286525964L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statCacheManager;
    }

    /**
     * Private so that the only way to get an instance is through getInstance.
     */
    private StatCacheManager(Context context) {
        this.reporter = new StatCacheNetController(context);
    }

    /**
     * Each call stores the filter and registers a new callback object. Two calls therefore mean
     * two independent counters, and two flushes each time the app goes to the background.
     */
    public void init(StatFilter statFilter) {
        long currentTimeMillis = System.currentTimeMillis();
        this.statFilter = statFilter;
        // Registering on the application means the callbacks see every activity in the process,
        // not just one screen.
        com.telmeno.core.base.services.ModuleServices.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Number of activities currently started
            private int startedCount;

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1681286525963L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStarted(Activity activity) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Paired with the decrement in onActivityStopped. The other lifecycle callbacks
                // leave the count alone.
                this.startedCount++;
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1681286525963L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityResumed(Activity activity) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1681286525963L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityPaused(Activity activity) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1681286525963L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStopped(Activity activity) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The count is decremented before the check. For example, with activity A started
                // (count 1), opening B gives B started (2), then A stopped (1), so no flush
                // happens. Leaving the app then stops B (0), which triggers the flush.
                this.startedCount--;
                flushIfBackground();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1681286525963L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1681286525963L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityDestroyed(Activity activity) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1681286525963L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Flushes cached stats once no activity is started any more
            private void flushIfBackground() {
                long currentTimeMillis2 = System.currentTimeMillis();
                int i = this.startedCount;
                // Any count of zero or below leads to a flush. A negative count can happen when an
                // activity started before init, so its stop arrives without a matching start.
                if (i > 0) {
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1681286525963L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // StatCacheManager.this is required because a bare flush() inside the anonymous
                // class would not resolve to the outer manager.
                StatCacheManager.this.flush();
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis4 > 1681286525963L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286525964L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When the filter intercepts an event, the event is dropped and only its name is written to
     * the debug log. Otherwise the name and JSON are passed to the controller unchanged.
     */
    @Override
    public void report(String str, JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.statFilter.shouldIntercept(str, json)) {
            this.reporter.report(str, json);
        } else {
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286525964L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pushes whatever the controller holds. It is called from the lifecycle callbacks when the app
     * goes to the background, and callers may also call it directly.
     */
    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        this.reporter.flush();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286525964L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
