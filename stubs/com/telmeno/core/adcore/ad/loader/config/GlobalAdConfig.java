/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the global ad configuration the SDK's server sends.
 * No such server is reachable here, so it holds the values of an absent configuration (nothing shared, no config tag). */
package com.telmeno.core.adcore.ad.loader.config;

public class GlobalAdConfig {
    private static final GlobalAdConfig INSTANCE = new GlobalAdConfig();

    private String configStatValue = "";
    private boolean openShare;
    private Double shareMinEcpm;

    public static GlobalAdConfig getInstance() {
        return INSTANCE;
    }

    /** The tag of the configuration in force, added to each statistics event. */
    public String getConfigStatValue() {
        return configStatValue;
    }

    public static boolean isOpenShare() {
        return INSTANCE.openShare;
    }

    public static Double getShareMinEcpm() {
        return INSTANCE.shareMinEcpm;
    }
}
