/*
 * Reports the switch as on exactly when ClientInfoProvider.isDebug returns true; it holds no state
 * of its own.
 */
package unnamed;

/**
 * 调试开关：打开时允许用本地配置（PropertyStore 等）覆盖渠道、服务器等取值，并打印请求日志。只在调试包打开。
 */
public final class AdDebugSwitch {

    private AdDebugSwitch() {
    }

    public static boolean isEnabled() {
        return ClientInfoProvider.isDebug();
    }
}
