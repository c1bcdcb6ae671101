/*
 * A single volatile debug flag answers every debug, test-environment and debug-feature query. All
 * of them change together when setDebug is called and return false until then. getContext returns
 * the application from Utils.getApp.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 客户端运行信息：调试包开关（调试包连测试服、打开调试日志与调试功能）及应用 Context。
 * 开关由启动时 setDebug 设定，正式包为 false。
 */
public final class ClientInfoProvider {

    private static volatile boolean debug = false;

    private ClientInfoProvider() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    /** 调试功能（抓包、日志上报等）是否打开 */
    public static boolean isEnabled() {
        return debug;
    }

    /** 是否连接测试环境 */
    public static boolean isTestEnvironment() {
        return debug;
    }

    public static boolean isTestMode() {
        return debug;
    }

    /** 当前服务器环境：true 为测试服 */
    public static boolean getServerEnv() {
        return isTestEnvironment();
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}
