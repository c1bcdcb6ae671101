/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the global config as the server sends it. */
package com.telmeno.core.adcore.ad.loader.config;

public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1: ad frequency limiting is on. */
        public int limitSwitch;
    }
}
