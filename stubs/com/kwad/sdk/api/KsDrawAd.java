/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: a draw (full-height video feed)
 * ad. getDrawView makes the ad's own view once; on screen it reports onAdShow and plays its video
 * (a countdown): onVideoPlayStart, onVideoPlayPause / onVideoPlayResume when it leaves and comes back,
 * onVideoPlayEnd at the end. A click on it reports onAdClicked. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd {
    private final KsCreative creative;
    private AdInteractionListener listener;
    private View view;
    private KsCreative.Countdown countdown;
    private boolean shown;

    KsDrawAd(KsCreative creative) {
        this.creative = creative;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            KsCreative.Card card = creative.card(context);
            // In this stub the ad's video is only a VIDEO_SECONDS countdown on the card's label,
            // so onVideoPlayError is never called, unlike the Kuaishou SDK, which plays a real
            // video and can report playback errors.
            countdown = new KsCreative.Countdown(card.label, KsCreative.VIDEO_SECONDS, "", () -> {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            });
            card.onClick(() -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            KsCreative.watchAttach(card.root, this::onScreen, this::offScreen);
            view = card.root;
        }
        return view;
    }

    private void onScreen() {
        if (countdown.running || countdown.done) {
            return;
        }
        boolean first = !shown;
        shown = true;
        countdown.start();
        if (listener != null) {
            if (first) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            } else {
                listener.onVideoPlayResume();
            }
        }
    }

    private void offScreen() {
        if (countdown.running) {
            countdown.pause();
            if (listener != null) {
                listener.onVideoPlayPause();
            }
        }
    }

    public interface AdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onAdClicked();

        void onAdShow();
    }
}
