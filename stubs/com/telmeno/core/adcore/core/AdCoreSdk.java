/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: one of the SDK's static holders of the app and config that j keeps. */
package com.telmeno.core.adcore.core;

import android.app.Application;

public class AdCoreSdk {
    public static Application getApplication() {
        return j.j();
    }

    public static String getProductId() {
        return j.b() != null ? j.b().getProductId() : null;
    }

    public static i getParams() {
        return j.b();
    }

    public static boolean isDebug() {
        return AdCoreConfig.isDebug();
    }
}
