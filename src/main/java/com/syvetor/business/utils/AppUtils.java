/*
 * Static forwarders to AppSystemUtils for the Application and the device UUID, with no caching and
 * no extra logic.
 */
package com.syvetor.business.utils;

import android.app.Application;

/**
 * 应用信息工具，转调 {@link AppSystemUtils}。
 */
public class AppUtils {

    private AppUtils() {
    }

    public static Application getApplication() {
        return AppSystemUtils.getApplication();
    }

    public static String getDeviceUuid() {
        return AppSystemUtils.getDeviceUuid();
    }
}
