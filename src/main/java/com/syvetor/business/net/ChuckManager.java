/*
 * Holds one process-wide ChuckInterceptor for inspecting HTTP traffic, plus an on/off flag for it
 * kept in shared preferences. getInstance creates the object lazily with double-checked locking.
 * The constructor reads a stored flag to decide whether the interceptor shows its notification.
 * setEnabled saves the new flag and applies it to the notification at once.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SpUtils;
import com.readystatesoftware.chuck.ChuckInterceptor;

public class ChuckManager {
    private static final String key = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ChuckManager instance;

    /**
     * 第三方提供的debug工具
     */
    private ChuckInterceptor chuckInterceptor;

    private ChuckManager(Context context) {
        chuckInterceptor = new ChuckInterceptor(context);
        SpUtils spUtils = SpUtils.getInstance(AppSystemUtils.getApplication());
        chuckInterceptor.showNotification(spUtils.getBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false));
    }

    public static ChuckManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChuckManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used, reduced to the application context;
                    // contexts passed in later calls are ignored.
                    instance = new ChuckManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * 是否启用
     */
    public boolean isEnabled() {
        SpUtils spUtils = SpUtils.getInstance(AppSystemUtils.getApplication());
        // Returns false when nothing has been stored yet.
        return spUtils.getBoolean(key, false);
    }

    /**
     * 设置是否启用
     */
    public void setEnabled(boolean enabled) {
        SpUtils spUtils = SpUtils.getInstance(AppSystemUtils.getApplication());
        spUtils.putBoolean(key, enabled);
        spUtils.commit2();
        // The notification follows the new flag at once, without waiting for the next process
        // start.
        chuckInterceptor.showNotification(enabled);
    }

    public ChuckInterceptor getInterceptor() {
        return chuckInterceptor;
    }

}
