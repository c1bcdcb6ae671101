/*
 * Thin wrapper over Log.d with one fixed tag; logDebugIf logs only when its flag is true.
 */
package com.syvetor.business.net.webviewcache;

import android.util.Log;

class CacheLog {

    private static final String TAG = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static void logDebug(String s) {
        Log.d(TAG, s);
    }

    public static void logDebugIf(String s, boolean flag) {
        if (flag)
            logDebug(s);
    }


}
