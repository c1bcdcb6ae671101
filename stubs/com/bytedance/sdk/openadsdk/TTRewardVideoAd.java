/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: a reward video
 * ad. Shown, it opens a full-screen page over the activity (TTCreative.showVideo): onAdShow; when the
 * video has played to its end onVideoComplete, then onRewardVerify(true, 1, "", 0, "") and
 * onRewardArrived(true, 0, extra) with the slot's user id and media extra (the reward is earned only
 * so); Skip reports onSkippedVideo and earns nothing; a click reports onAdVideoBarClick (a download
 * ad then starts its download); the page's close reports onAdClose. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public class TTRewardVideoAd {
    private final TTCreative creative;
    private final Context context;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(TTCreative creative, Context context) {
        this.creative = creative;
        this.context = context;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return creative.mediaExtraInfo();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
        creative.idle(listener);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null) {
            return;
        }
        creative.showVideo(activity, new TTCreative.PageEvents() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
                creative.download(context != null ? context : activity, downloadListener);
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "", 0, "");
                    Bundle extra = new Bundle();
                    extra.putString("user_id", creative.slot.userId);
                    extra.putString("media_extra", creative.slot.mediaExtra);
                    listener.onRewardArrived(true, 0, extra);
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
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
