/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: one of the SDK's static holders of the app and config that j keeps. */
package com.telmeno.core.adcore.core;

import android.app.Application;

public class CoreRuntime {
    public static Application getApplication() {
        return j.j();
    }

    public static i getParams() {
        return j.b();
    }

    /** The channel the app runs under now (as configured). */
    public static String getCurrentChannel() {
        return j.i();
    }

    /** The channel of the app's build (as configured). */
    public static String getDefaultChannel() {
        return j.i();
    }
}
