/*
 * Static wrapper that restarts the application through the ProcessPhoenix library, relaunching its
 * launch activity in a new process.
 */
package com.syvetor.business.utils;

import android.content.Context;

/**
 * 重启应用，转调 com.jakewharton.processphoenix.ProcessPhoenix。
 */
public class ProcessPhoenix {

    private ProcessPhoenix() {
    }

    /**
     * 以启动页重启应用
     */
    public static void triggerRebirth(Context context) {
        com.jakewharton.processphoenix.ProcessPhoenix.triggerRebirth(context);
    }

    /**
     * 同 {@link #triggerRebirth(Context)}
     */
    public static void a(Context context) {
        // Alias with the same effect as triggerRebirth.
        triggerRebirth(context);
    }
}
