/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the bidding members the
 * stand-in's ads share (not part of the SDK's API). The eCPM and its level come from the position id,
 * the extra info (request id) from the filled request (see GdtStub); a win or loss notice is recorded. */
package com.qq.e.comm.util;

import java.util.Map;

public abstract class GdtAd {
    protected final String positionId;
    private Map<String, Object> extraInfo;
    private String bidResult;

    protected GdtAd(String positionId) {
        this.positionId = positionId;
    }

    /** The request filled: takes its extra info (a new request id). */
    protected final void filled() {
        extraInfo = GdtStub.extraInfo(positionId);
    }

    public int getECPM() {
        return GdtStub.ecpm(positionId);
    }

    public String getECPMLevel() {
        return GdtStub.ecpmLevel(positionId);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        bidResult = "win:" + price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        bidResult = "loss:" + price + ":" + reason + ":" + winnerId;
    }
}
