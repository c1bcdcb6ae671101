/*
 * Static access to the application as a plain Context, taken from AppSystemUtils.
 */
package com.syvetor.business.utils;

import android.content.Context;

/**
 * 应用上下文持有者，返回 {@link AppSystemUtils#getApplication()}。
 */
public class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppSystemUtils.getApplication();
    }
}
