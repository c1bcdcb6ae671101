/*
 * A second singleton that forwards to ActivityStackManager, so both give the same top activity.
 */
package com.syvetor.business.utils;

import android.app.Activity;

/**
 * Activity 栈工具，同 {@link ActivityStackManager}。
 */
public class ActivityStackUtils {

    private static final ActivityStackUtils INSTANCE = new ActivityStackUtils();

    private ActivityStackUtils() {
    }

    public static ActivityStackUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Null whenever ActivityStackManager returns null.
     */
    public Activity getTopActivity() {
        return ActivityStackManager.getInstance().getTopActivity();
    }
}
