/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: the SDK entry. The tree never
 * initialises the SDK, so the loader is always there (the real SDK answers null before its init). */
package com.kwad.sdk.api;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static synchronized KsLoadManager getLoadManager() {
        if (loadManager == null) {
            loadManager = new KsLoadManager();
        }
        return loadManager;
    }
}
