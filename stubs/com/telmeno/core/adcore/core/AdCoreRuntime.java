/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: one of the SDK's static holders of the app and config that j keeps. */
package com.telmeno.core.adcore.core;

import android.content.Context;

public class AdCoreRuntime {
    /** Throws when the SDK has no app yet (j.a(Application, ...) not called). */
    public static void checkInit() {
        if (j.j() == null) {
            throw new IllegalStateException("AdCore is not initialised");
        }
    }

    public static Context getContext() {
        return j.j();
    }

    public static boolean isDebug() {
        return AdCoreConfig.isDebug();
    }
}
