/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the system as one line of text. */
package com.telmeno.core.base.utils;

import android.os.Build;

public final class SystemInfoUtils {
    private SystemInfoUtils() {
    }

    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "); "
                + Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL;
    }
}
