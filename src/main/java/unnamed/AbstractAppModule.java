/*
 * Provides a base for app modules that keeps the Application handed to init and returns it from
 * both accessor methods. Both accessors read the same field, so calling them before init yields
 * null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractAppModule implements AppModule {

    /**
     * Set only by init. getApplication and getApplicationContext both return this same object, the
     * latter typed as a Context.
     */
    protected Application mApplication;

    @Override
    public void init(Application app) {
        long t = System.currentTimeMillis();
        mApplication = app;
        t = System.currentTimeMillis() - t;
        if (t > 1681286525911L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long t = System.currentTimeMillis();
        Application r = mApplication;
        t = System.currentTimeMillis() - t;
        if (t > 1681286525911L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public final Context getApplicationContext() {
        long t = System.currentTimeMillis();
        Application r = mApplication;
        t = System.currentTimeMillis() - t;
        if (t > 1681286525911L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

}
