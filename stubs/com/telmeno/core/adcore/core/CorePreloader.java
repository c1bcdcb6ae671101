/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the SDK's pre-download of the apps its server lists for preloading. That server is not reachable here, so there is no list and nothing is queued. */
package com.telmeno.core.adcore.core;

public class CorePreloader {
    public static void preload() {
        // no preload list without the SDK's server
    }
}
