/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: what its video ads (full-screen,
 * reward, interstitial) share: the ad, the listener and the video page shown over the activity. Each
 * page event reaches the listener set at that time, if any, through a hook that the ad maps to its
 * listener's callbacks. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.function.Consumer;

abstract class KsVideoAd<L> {
    final KsCreative creative;
    L listener;
    /** Whether the page has been shown. */
    boolean shown;

    KsVideoAd(KsCreative creative) {
        this.creative = creative;
    }

    /** The video started playing on the page. */
    abstract void started(L l);

    /** The ad's card on the page was clicked. */
    abstract void clicked(L l);

    /** The video played to its end. */
    abstract void ended(L l);

    /** The video was skipped after playedMs. */
    abstract void skipped(L l, long playedMs);

    /** The page closed. */
    abstract void dismissed(L l);

    private void fire(Consumer<L> hook) {
        if (listener != null) {
            hook.accept(listener);
        }
    }

    /**
     * Shows the ad as a page over the activity (full screen, or a dialog for interstitials), with sound
     * unless the config turns it off: its video "plays" for VIDEO_SECONDS; the top button skips while
     * it plays and closes the page after.
     */
    void showVideo(Activity activity, boolean fullScreen, KsVideoPlayConfig config) {
        if (activity == null) {
            return;
        }
        shown = true;
        boolean sound = config == null || config.videoSoundEnable;
        // The page is a Dialog holding the ad's card with a VIDEO_SECONDS countdown, not a video
        // player, unlike the Kuaishou SDK, which plays the ad's video; no path here calls
        // onVideoPlayError.
        KsCreative.Card card = creative.card(activity);
        Dialog dialog = new Dialog(activity, fullScreen
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        KsCreative.Countdown countdown = new KsCreative.Countdown(card.label, KsCreative.VIDEO_SECONDS,
                sound ? "" : " (muted)", () -> {
                    card.close.setText("×");
                    fire(this::ended);
                });
        card.close.setText("Skip");
        card.close.setVisibility(View.VISIBLE);
        card.close.setOnClickListener(v -> {
            if (countdown.done) {
                dialog.dismiss();
            } else {
                countdown.stop();
                card.close.setText("×");
                fire(l -> skipped(l, countdown.playedMs()));
            }
        });
        card.onClick(() -> fire(this::clicked));
        dialog.setContentView(card.root);
        dialog.setOnShowListener(d -> {
            fire(this::started);
            countdown.start();
        });
        dialog.setOnDismissListener(d -> {
            countdown.stop();
            fire(this::dismissed);
        });
        dialog.show();
    }
}
