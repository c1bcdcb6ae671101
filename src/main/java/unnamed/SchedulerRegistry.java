/*
 * Lazily creates one process-wide registry that hands out a single AlarmScheduler per name. Each
 * scheduler's action string is built from the package name, a separator and the name. Repeated
 * calls with the same name return the same scheduler, so its receiver is registered only once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class SchedulerRegistry {
    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static SchedulerRegistry instance;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();
    private Context appContext;
    /**
     * Prefers the application context, so schedulers do not keep an Activity alive, and falls back
     * to the given context when it is null.
     */
    private SchedulerRegistry(Context context) {
        appContext = context.getApplicationContext();
        if (appContext == null)
            appContext = context;
    }
    /**
     * The context passed on later calls is ignored once the instance exists.
     */
    public static SchedulerRegistry getInstance(Context context) {
        long elapsed, startTime = System.currentTimeMillis();
        if (instance == null)
            instance = new SchedulerRegistry(context);
        if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526483l)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }
    public  AlarmScheduler getScheduler(String name) {
        long elapsed, startTime = System.currentTimeMillis();
        // A null or empty name returns null; PeriodicReporter checks for this result.
        if (TextUtils.isEmpty(name)) {
            if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526483l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // Locking the map makes lookup and creation one step, so concurrent callers with the same
        // name get one scheduler and one receiver registration.
        synchronized (schedulers) {
            AlarmScheduler scheduler = schedulers.get(name);
            if (scheduler == null) {
                // For package "com.example.app" and name "Foo", the action is "com.example.app",
                // then the separator, then "Foo", which keeps each name's alarms apart.
                scheduler = new AlarmScheduler(appContext, appContext.getPackageName() + SEPARATOR + name);
                schedulers.put(name, scheduler);
            }

            if ((elapsed = (System.currentTimeMillis()) - startTime) > 1681286526483l)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return scheduler;
        }
    }
}
