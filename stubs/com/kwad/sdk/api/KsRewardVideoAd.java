/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: a reward video ad. Shown, it
 * opens a full-screen page over the activity (KsCreative.showVideo): onVideoPlayStart; when the video
 * has played to its end onVideoPlayEnd and then onRewardVerify (the reward is earned only so);
 * Skip reports onVideoSkipToEnd(played ms) and earns nothing; a click reports onAdClicked and the
 * page's close onPageDismiss. An ad shows once (isAdEnable is false after). */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {
    private final KsCreative creative;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(KsCreative creative) {
        this.creative = creative;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null || shown) {
            return;
        }
        shown = true;
        creative.showVideo(activity, true, config == null || config.videoSoundEnable, new KsCreative.VideoEvents() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onSkip(long playedMs) {
                if (listener != null) {
                    listener.onVideoSkipToEnd(playedMs);
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onPageDismiss();
                }
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
