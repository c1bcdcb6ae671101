/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: a reward video ad. Shown, it
 * opens a full-screen page over the activity (KsVideoAd.showVideo): onVideoPlayStart; when the video
 * has played to its end onVideoPlayEnd and then onRewardVerify (the reward is earned only so);
 * Skip reports onVideoSkipToEnd(played ms) and earns nothing; a click reports onAdClicked and the
 * page's close onPageDismiss. An ad shows once (isAdEnable is false after). */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends KsVideoAd<KsRewardVideoAd.RewardAdInteractionListener> {
    KsRewardVideoAd(KsCreative creative) {
        super(creative);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The video is only a local countdown here, so onVideoPlayEnd and onRewardVerify follow it
     * reaching zero and onVideoPlayError never fires, unlike the Kuaishou SDK, which plays a real
     * video.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!shown) {
            showVideo(activity, true, config);
        }
    }

    @Override
    void started(RewardAdInteractionListener l) {
        l.onVideoPlayStart();
    }

    @Override
    void clicked(RewardAdInteractionListener l) {
        l.onAdClicked();
    }

    @Override
    void ended(RewardAdInteractionListener l) {
        l.onVideoPlayEnd();
        l.onRewardVerify();
    }

    @Override
    void skipped(RewardAdInteractionListener l, long playedMs) {
        l.onVideoSkipToEnd(playedMs);
    }

    @Override
    void dismissed(RewardAdInteractionListener l) {
        l.onPageDismiss();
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
