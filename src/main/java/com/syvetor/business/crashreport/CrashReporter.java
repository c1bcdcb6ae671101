/*
 * Entry point that takes the Application from AppSystemUtils and registers a new
 * CrashReportSettings with it; when no application is available it does nothing.
 */
package com.syvetor.business.crashreport;

import android.app.Application;

import com.syvetor.business.utils.AppSystemUtils;

/**
 * 崩溃报告入口：应用启动时调用 {@link #init()}，按 CrashReportSettings 的设置开启 CrashReporter2。
 */
public class CrashReporter {

    public void init() {
        Application application = AppSystemUtils.getApplication();
        if (application == null) {
            return;
        }
        new CrashReportSettings().register(application);
    }
}
