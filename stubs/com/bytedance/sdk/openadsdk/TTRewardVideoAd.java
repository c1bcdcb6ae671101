/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: a reward video
 * ad. Shown, it opens a full-screen video page over the activity (TTShownAd.showCard): onAdShow; when
 * the video has played to its end onVideoComplete, then onRewardVerify(true, 1, "", 0, "") and
 * onRewardArrived(true, 0, extra) with the slot's user id and media extra (the reward is earned only
 * so); Skip reports onSkippedVideo and earns nothing; a click reports onAdVideoBarClick (a download
 * ad then starts its download); the page's close reports onAdClose. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class TTRewardVideoAd extends TTShownAd<TTRewardVideoAd.RewardAdInteractionListener> {
    TTRewardVideoAd(TTCreative creative, Context context) {
        super(creative, context);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity != null) {
            showCard(activity, true);
        }
    }

    @Override
    void pageShown(RewardAdInteractionListener l) {
        l.onAdShow();
    }

    @Override
    void pageClicked(RewardAdInteractionListener l) {
        l.onAdVideoBarClick();
    }

    @Override
    void videoEnded(RewardAdInteractionListener l) {
        l.onVideoComplete();
        l.onRewardVerify(true, 1, "", 0, "");
        Bundle extra = new Bundle();
        extra.putString("user_id", creative.slot.userId);
        extra.putString("media_extra", creative.slot.mediaExtra);
        l.onRewardArrived(true, 0, extra);
    }

    @Override
    void videoSkipped(RewardAdInteractionListener l) {
        l.onSkippedVideo();
    }

    @Override
    void pageClosed(RewardAdInteractionListener l) {
        l.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        /** @deprecated the reward is also reported through onRewardArrived */
        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
