/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the SDK's config as a singleton (debug mode, install check). */
package com.telmeno.core.adcore.core;

public class AdCoreConfig {
    private static final AdCoreConfig INSTANCE = new AdCoreConfig();

    public static AdCoreConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isDebug() {
        return j.b() != null && j.b().isDebug();
    }

    public boolean isDebugMode() {
        return isDebug();
    }

    /** Whether installs of downloaded ad apps are checked (as configured). */
    public boolean isInstallCheckEnabled() {
        return j.b() != null && j.b().isInstallCheckEnabled();
    }
}
