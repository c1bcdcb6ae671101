/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: a full-screen video ad. Shown,
 * it opens a full-screen page over the activity (KsCreative.showVideo): onVideoPlayStart, then
 * onVideoPlayEnd after the video, onSkippedVideo on Skip, onAdClicked on a click, onPageDismiss when
 * the page closes. An ad shows once (isAdEnable is false after). getECPM is the price in fen. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {
    private final KsCreative creative;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsCreative creative) {
        this.creative = creative;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public int getECPM() {
        return creative.ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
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
                }
            }

            @Override
            public void onSkip(long playedMs) {
                if (listener != null) {
                    listener.onSkippedVideo();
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

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
