/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: a full-screen video ad. Shown,
 * it opens a full-screen page over the activity (KsVideoAd.showVideo): onVideoPlayStart, then
 * onVideoPlayEnd after the video, onSkippedVideo on Skip, onAdClicked on a click, onPageDismiss when
 * the page closes. An ad shows once (isAdEnable is false after). getECPM is the price in fen. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends KsVideoAd<KsFullScreenVideoAd.FullScreenVideoAdInteractionListener> {
    KsFullScreenVideoAd(KsCreative creative) {
        super(creative);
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

    /**
     * Nothing plays here: showVideo runs a countdown on a card, so onVideoPlayError never fires,
     * unlike the Kuaishou SDK, which plays the ad's video and reports playback errors.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!shown) {
            showVideo(activity, true, config);
        }
    }

    @Override
    void started(FullScreenVideoAdInteractionListener l) {
        l.onVideoPlayStart();
    }

    @Override
    void clicked(FullScreenVideoAdInteractionListener l) {
        l.onAdClicked();
    }

    @Override
    void ended(FullScreenVideoAdInteractionListener l) {
        l.onVideoPlayEnd();
    }

    @Override
    void skipped(FullScreenVideoAdInteractionListener l, long playedMs) {
        l.onSkippedVideo();
    }

    @Override
    void dismissed(FullScreenVideoAdInteractionListener l) {
        l.onPageDismiss();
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
