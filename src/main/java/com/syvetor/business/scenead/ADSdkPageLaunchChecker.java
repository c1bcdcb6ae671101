/*
 * Holds back page-launch tasks while interception is on and runs them once it is switched off.
 * interceptRun defers a task only when the interceptor registered in AppSettings is an
 * ADSdkPageLaunchChecker, and then hands it to that instance's check. Tasks are kept through weak
 * references, so a task nothing else holds may be collected and skipped.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.RunInterceptor;

/**
 * <P>拦截开启时缓存页面启动任务，关闭拦截后统一执行</P>
 */
public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    private List<WeakReference<Runnable>> mAdSdkPageLauncherCache;
    private boolean mIsIntercept = false;

    /**
     * Turning interception off flushes the queue at once on the calling thread; turning it on only
     * affects later checks.
     */
    public void setIsIntercept(boolean intercept) {
        mIsIntercept = intercept;
        if (!mIsIntercept) {
            run();
        }
    }

    @Override
    public boolean interceptRun(Runnable task) {
        AppSettings settings = AppSettings.getInstance();
        RunInterceptor interceptor = settings.getCallback();
        // The registered instance may not be this one, so its own flag and queue are the ones
        // used.
        if (interceptor != null && interceptor instanceof ADSdkPageLaunchChecker) {
            return ((ADSdkPageLaunchChecker) interceptor).check(task);
        }
        return false;
    }

    public boolean check(Runnable task) {
        if (mIsIntercept) {
            add(task);
            return true;
        }
        return false;
    }

    private void add(Runnable task) {
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                mAdSdkPageLauncherCache = new ArrayList<WeakReference<Runnable>>();
            }
            mAdSdkPageLauncherCache.add(new WeakReference<Runnable>(task));
        }
    }

    private void run() {
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null)
                return;

            // Entries whose task was collected are skipped, and the list is cleared afterwards, so
            // each cached entry runs at most once.
            for (final WeakReference<Runnable> pageLaunch : mAdSdkPageLauncherCache) {
                if (pageLaunch != null && pageLaunch.get() != null)
                    pageLaunch.get().run();
            }
            mAdSdkPageLauncherCache.clear();
        }
    }
}
