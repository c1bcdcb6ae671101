/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: one of the SDK's static holders of the app that j keeps. */
package com.telmeno.core.adcore.core;

import android.app.Application;

public class CoreSdk {
    public static Application getApplication() {
        return j.j();
    }
}
