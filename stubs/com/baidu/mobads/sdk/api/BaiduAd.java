/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: what the stand-in's ad
 * classes share (not part of the SDK's API): the answer to a load and the bidding members. The eCPM
 * level comes from the position id (see BaiduStub); a bid result is recorded as "win:<ecpm>" or
 * "loss:<reason>". */
package com.baidu.mobads.sdk.api;

import java.util.function.Consumer;

abstract class BaiduAd {
    final String positionId;
    private String bidResult;

    BaiduAd(String positionId) {
        this.positionId = positionId;
    }

    /** Answers a load, posted: failed("code: message") when it fails (see BaiduStub), else filled. */
    void answerLoad(Consumer<String> failed, Runnable filled) {
        int code = BaiduStub.loadError(positionId);
        BaiduStub.post(() -> {
            if (code != 0) {
                failed.accept(code + ": " + BaiduStub.errorMessage(code));
            } else {
                filled.run();
            }
        });
    }

    public String getECPMLevel() {
        return BaiduStub.ecpmLevel(positionId);
    }

    public void biddingSuccess(String ecpm) {
        bidResult = "win:" + ecpm;
    }

    public void biddingFail(String reason) {
        bidResult = "loss:" + reason;
    }
}
