/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: an interstitial ad. Shown, it
 * opens a dialog over the activity (KsVideoAd.showVideo): onAdShow and onVideoPlayStart, onVideoPlayEnd
 * after the video, onSkippedAd on Skip, onAdClicked on a click, onAdClosed then onPageDismiss when
 * the dialog closes. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsVideoAd<KsInterstitialAd.AdInteractionListener> {
    KsInterstitialAd(KsCreative creative) {
        super(creative);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // Only a countdown runs in the dialog here, so onVideoPlayError never fires, whereas the
        // Kuaishou SDK plays real video and can report failures.
        showVideo(activity, false, config);
    }

    @Override
    void started(AdInteractionListener l) {
        l.onAdShow();
        l.onVideoPlayStart();
    }

    @Override
    void clicked(AdInteractionListener l) {
        l.onAdClicked();
    }

    @Override
    void ended(AdInteractionListener l) {
        l.onVideoPlayEnd();
    }

    @Override
    void skipped(AdInteractionListener l, long playedMs) {
        l.onSkippedAd();
    }

    @Override
    void dismissed(AdInteractionListener l) {
        l.onAdClosed();
        l.onPageDismiss();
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
