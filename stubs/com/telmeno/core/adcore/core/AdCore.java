/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: one of the SDK's static holders of the app and config that j keeps. */
package com.telmeno.core.adcore.core;

import android.content.Context;

public class AdCore {
    public static Context getContext() {
        return j.j();
    }

    public static i getParams() {
        return j.b();
    }
}
