/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: a feed ad rendered by the SDK.
 * getFeedView makes the ad's own view once: a click on it reports onAdClicked, its × onDislikeClicked,
 * and onAdShow comes once the view is on screen. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {
    private final KsCreative creative;
    private AdInteractionListener listener;
    private boolean videoSoundEnable = true;
    private View view;
    private boolean shown;

    KsFeedAd(KsCreative creative) {
        this.creative = creative;
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            KsCreative.Card card = creative.card(context);
            // Turning sound off only writes "(muted)" on the label here, because this stub plays
            // no video or audio, unlike the Kuaishou SDK, whose feed video plays with or without
            // sound.
            card.label.setText(videoSoundEnable ? "" : "(muted)");
            card.label.setVisibility(View.VISIBLE);
            card.close.setText("×");
            card.close.setVisibility(View.VISIBLE);
            card.close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
            card.onClick(() -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            KsCreative.watchAttach(card.root, () -> {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow();
                }
            }, null);
            view = card.root;
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
