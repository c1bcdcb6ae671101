/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: the SDK entry.
 * The tree never initialises the SDK, so the manager is always there. */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }
}
