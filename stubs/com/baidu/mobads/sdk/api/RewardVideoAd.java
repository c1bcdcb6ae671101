/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the reward video ad. load()
 * answers onAdLoaded + onVideoDownloadSuccess (or onAdFailed, see BaiduStub); show() plays the ad in a
 * full-screen dialog (see VideoScreen): onAdShow, onAdClick on a click, playCompletion and
 * onRewardVerify(true) when the video ends, onAdSkip + onAdClose when closed before, onAdClose after. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends VideoScreen {
    private String userId;
    private String extraInfo;
    private int downloadPolicy;

    public RewardVideoAd(Context context, String positionId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, positionId, listener, () -> listener.onRewardVerify(true));
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The video ad callbacks (see VideoScreen.Listener) and the reward. */
    public interface RewardVideoAdListener extends VideoScreen.Listener {
        void onRewardVerify(boolean rewardVerify);
    }
}
