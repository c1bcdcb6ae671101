/*
 * Singleton that hands stack questions to utilcode's ActivityUtils, which tracks activities once
 * Utils.init has run.
 */
package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Activity 栈管理，栈由 utilcode 的 ActivityUtils 维护（Application 中 Utils.init）。
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * 栈顶 Activity，没有时为 null
     */
    public Activity getTopActivity() {
        // Returns null when no activity is tracked.
        return ActivityUtils.getTopActivity();
    }
}
