/*
 * Does process-level setup at launch. The restart process is skipped entirely. The main process
 * stores itself statically, hands itself to the router, and starts the utility library and page
 * tracking before the initializer runs. It then adds usage and connectivity listeners, and keeps
 * the initializer so the splash screen can reach it later.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.Utils;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;
import com.syvetor.business.router.app.AppRouter;
import com.syvetor.business.utils.PageTracker;

import unnamed.AppUsageCallbacks;
import unnamed.RouterServices;

/**
 * 应用入口。
 * <p>
 * onCreate 中把 Application 交给业务模块（AppRouter），再由 {@link AppInitializer} 完成初始化：
 * {@link AppInitializer#init()} 在启动时执行（隐私协议同意前的部分），
 * {@link AppInitializer#startAfterConsent()} 由启动页在用户同意隐私协议后调用。
 * </p>
 */
public class VipgiftApplication extends Application {

    /**
     * Set only in the main process. In the restart process it stays null because of the early
     * return.
     */
    public static VipgiftApplication vipgiftApplication;

    private AppInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            // 重启应用用的进程，不做初始化
            return;
        }
        vipgiftApplication = this;
        // The router gets the Application before AppInitializer.init runs, so initialization code
        // can already reach it.
        RouterServices.getInstance().setAppRouter(new AppRouter(this));
        // Activity 栈（ActivityUtils）与页面跟踪
        Utils.init(this);
        registerActivityLifecycleCallbacks(PageTracker.getInstance());

        applicationProxy = new AppInitializer(this);
        applicationProxy.init();
        // 应用使用时长（UsageTimer，网页桥 getAppUserTime 读取）
        registerActivityLifecycleCallbacks(new AppUsageCallbacks());

        registerNetworkReceiver();
    }

    /**
     * 应用初始化代理，隐私协议同意后由启动页调用其 startAfterConsent()
     */
    public AppInitializer getApplicationProxy() {
        // Null in the restart process, since onCreate returns before the initializer is created.
        return applicationProxy;
    }

    /**
     * 监听网络变化，由 NetWorkChangeBroadcastReceiver 发出 NetworkChangeEvent
     */
    @SuppressWarnings("deprecation")
    private void registerNetworkReceiver() {
        // The connectivity action is deprecated, which is why the warning is suppressed. The
        // receiver is registered on the Application context, so it lasts as long as the process.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new NetWorkChangeBroadcastReceiver(), filter);
    }
}
