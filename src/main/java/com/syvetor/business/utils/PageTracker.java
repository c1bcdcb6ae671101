/*
 * Singleton lifecycle callback that keeps the current and previous resumed activity. Each resume
 * of a different activity instance shifts current into last and records the new one. Only
 * onActivityResumed does work, and the getters report the previous page, not the current one. All
 * access to the four fields is synchronized on the instance.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 页面跟踪：记录上一个页面（当前页面之前显示的 Activity）的名称和 ID。
 * 由 Application 通过 registerActivityLifecycleCallbacks 注册。
 */
public class PageTracker implements Application.ActivityLifecycleCallbacks {

    private static final PageTracker INSTANCE = new PageTracker();

    /**
     * All four start empty, and the last pair stays empty until a second distinct instance
     * resumes, so the getters return empty strings before then.
     */
    private String currentName = "";
    private String currentId = "";
    private String lastName = "";
    private String lastId = "";

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 上一个页面的名称（Activity 类名）
     */
    public synchronized String getPageName() {
        return lastName;
    }

    /**
     * 上一个页面的 ID（该 Activity 实例的标识）
     */
    public synchronized String getPageId() {
        return lastId;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // The identity hash in hex serves as the instance ID. Two instances of the same class get
        // different IDs, while one instance keeps its ID across resumes.
        String id = Integer.toHexString(System.identityHashCode(activity));
        // Resuming the same instance again, for example after a dialog closes, leaves last
        // unchanged. With A, then B, then A resumed, last ends as B.
        if (id.equals(currentId)) {
            return;
        }
        lastName = currentName;
        lastId = currentId;
        currentName = activity.getClass().getName();
        currentId = id;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
