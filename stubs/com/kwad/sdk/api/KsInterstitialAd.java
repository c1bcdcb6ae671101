/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: an interstitial ad. Shown, it
 * opens a dialog over the activity (KsCreative.showVideo): onAdShow and onVideoPlayStart, onVideoPlayEnd
 * after the video, onSkippedAd on Skip, onAdClicked on a click, onAdClosed then onPageDismiss when
 * the dialog closes. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {
    private final KsCreative creative;
    private AdInteractionListener listener;

    KsInterstitialAd(KsCreative creative) {
        this.creative = creative;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null) {
            return;
        }
        creative.showVideo(activity, false, config == null || config.videoSoundEnable, new KsCreative.VideoEvents() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onAdShow();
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
                    listener.onSkippedAd();
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onAdClosed();
                    listener.onPageDismiss();
                }
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
