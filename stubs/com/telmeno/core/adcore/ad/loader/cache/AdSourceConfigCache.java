/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the ad unit configs the SDK has built, keyed by ad unit id. */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {
    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();

    public static synchronized Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        return new HashMap<>(CONFIGS);
    }

    /** Records the config of an ad unit the AdWorker has loaded. */
    public static synchronized void put(AdSourceIDConfig config) {
        CONFIGS.put(config.getAdUnitId(), config);
    }
}
