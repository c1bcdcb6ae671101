/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the config of one ad unit id (its network and ad type). */
package com.telmeno.core.adcore.ad.loader.config;

public class AdSourceIDConfig {
    private final String adUnitId;
    private final String network;
    private final int adType;

    public AdSourceIDConfig(String adUnitId, String network, int adType) {
        this.adUnitId = adUnitId;
        this.network = network;
        this.adType = adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetwork() {
        return network;
    }

    public int getAdType() {
        return adType;
    }

    @Override
    public String toString() {
        return adUnitId + ":" + network + ":" + adType;
    }
}
