/*
 * Base class for page objects hosted by an activity. The host calls attachHost first, then passes
 * on lifecycle and back-key calls.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import unnamed.RouterServices;

/**
 * 挂在宿主 Activity 上的页面基类（不是系统 Fragment）：宿主在生命周期与返回键时调用对应方法。
 */
public abstract class LayoutBaseFragment {

    /**
     * Null until attachHost runs, so getHostActivity must not be relied on before that.
     */
    private Activity hostActivity;

    /**
     * 宿主 Activity 创建本页面后调用
     */
    public void attachHost(Activity activity) {
        this.hostActivity = activity;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * 宿主 onResume 时调用
     */
    public void onResume() {
    }

    /**
     * 宿主 onPause 时调用
     */
    public void onPause() {
    }

    /**
     * 宿主收到返回键时调用
     *
     * @return 是否已处理
     */
    public boolean onBackPressed() {
        // Returning false by default leaves the back key to the host.
        return false;
    }

    /**
     * 游戏服务可用时执行
     */
    protected void runWithCocos(Runnable runnable) {
        // Runs at once on the caller's thread, and only when the game service exists. Otherwise
        // the runnable is dropped, not queued for later.
        if (runnable != null && RouterServices.getInstance().getCocosService() != null) {
            runnable.run();
        }
    }
}
