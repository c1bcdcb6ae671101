/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the facts of a loaded ad (slot, kind, network ad type, eCPM, request id).
 * b(), c() and d() are the SDK's obfuscated names for the kind, the ad type and the eCPM. */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

public class AdData2 {
    private String slotId;
    private AdSourceType sourceType;
    private String adType;
    private double ecpm;
    private String requestId;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public AdSourceType b() {
        return sourceType;
    }

    public String c() {
        return adType;
    }

    public double d() {
        return ecpm;
    }
}
