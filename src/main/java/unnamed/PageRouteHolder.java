/*
 * Process-wide singleton that hands one callback and one route (a string paired with a class
 * extending c) from the code that sets them to the code that later takes them. Each take method
 * returns the stored value and clears it, so a value is handed over once. A second take returns
 * null until the value is set again. Setting again before a take replaces the earlier value.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.c;

public class PageRouteHolder {


    /**
     * volatile is required by the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    private static volatile PageRouteHolder instance;
    private PageCallback callback;
    private Pair<String, Class<? extends c>> route;

    public static PageRouteHolder getInstance() {
        long startTime = System.currentTimeMillis();
        // The first, unlocked check keeps the common path free of locking. The second check inside
        // the lock stops two threads from both creating an instance.
        if (instance == null) {
            synchronized (PageRouteHolder.class) {
                try {
                    if (instance == null) {
                        instance = new PageRouteHolder();
                    }
                } catch (Throwable th) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286526416L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        PageRouteHolder pageRouteHolder = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pageRouteHolder;
    }

    public void setCallback(PageCallback pageCallback) {
        long startTime = System.currentTimeMillis();
        this.callback = pageCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This returns null if no callback was set or if it was already taken.
     */
    public PageCallback takeCallback() {
        long startTime = System.currentTimeMillis();
        PageCallback pageCallback = this.callback;
        this.callback = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pageCallback;
    }

    public void setRoute(String str, Class<? extends c> clazz) {
        long startTime = System.currentTimeMillis();
        // Both parts are stored as given, so either can be null. takeRoute then returns a non-null
        // Pair holding that null.
        this.route = new Pair<>(str, clazz);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends c>> takeRoute() {
        long startTime = System.currentTimeMillis();
        Pair<String, Class<? extends c>> pair = this.route;
        this.route = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }
}
