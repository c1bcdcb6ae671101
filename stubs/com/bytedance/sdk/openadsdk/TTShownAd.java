/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: what the ads the
 * SDK shows itself (full-screen video, reward video, interaction, express, splash) share: the ad, the
 * loader's context, the listener, the download listener, the media extra info, and the page that shows
 * the ad over an activity. Each page event reaches the listener set at that time, if any, through a
 * hook (none by default) that the ad maps to its listener's callback. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.function.Consumer;

abstract class TTShownAd<L> {
    final TTCreative creative;
    final Context context;
    L listener;
    TTAppDownloadListener downloadListener;

    TTShownAd(TTCreative creative, Context context) {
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

    /** The page is on screen. */
    void pageShown(L l) {
    }

    /** The ad's card on the page was clicked. */
    void pageClicked(L l) {
    }

    /** The page's video played to its end. */
    void videoEnded(L l) {
    }

    /** The page's video was skipped. */
    void videoSkipped(L l) {
    }

    /** The page closed. */
    void pageClosed(L l) {
    }

    private void fire(Consumer<L> hook) {
        if (listener != null) {
            hook.accept(listener);
        }
    }

    /**
     * Shows the ad's own card as a page (a full-screen video page, or a dialog); a click on the card
     * reports pageClicked and starts a download ad's download.
     */
    void showCard(Activity activity, boolean video) {
        TTCreative.Card card = creative.card(activity);
        card.onClick(() -> {
            fire(this::pageClicked);
            creative.download(context != null ? context : activity, downloadListener);
        });
        showPage(activity, card.root, card.label, card.close, video);
    }

    /**
     * Shows content as a page over the activity: with a video a full-screen page whose countdown runs
     * VIDEO_SECONDS and whose top button skips it while it plays, else a dialog; after the video (or
     * without one) the top button closes the page.
     */
    void showPage(Activity activity, View content, TextView label, TextView close, boolean video) {
        Dialog dialog = new Dialog(activity, video
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        TTCreative.Countdown countdown = video ? new TTCreative.Countdown(label, TTCreative.VIDEO_SECONDS, () -> {
            close.setText("×");
            fire(this::videoEnded);
        }) : null;
        close.setText(video ? "Skip" : "×");
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> {
            if (countdown == null || countdown.done) {
                dialog.dismiss();
            } else {
                countdown.stop();
                close.setText("×");
                fire(this::videoSkipped);
            }
        });
        TTCreative.removeFromParent(content);
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> {
            fire(this::pageShown);
            if (countdown != null) {
                countdown.start();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (countdown != null) {
                countdown.stop();
            }
            fire(this::pageClosed);
        });
        dialog.show();
    }
}
