/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: a splash ad. getView makes the
 * ad's own view: on screen it reports onAdShowStart and counts down 5 s to onAdShowEnd; its Skip
 * button reports onSkippedAd, a click on it onAdClicked. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    private final KsCreative creative;

    KsSplashScreenAd(KsCreative creative) {
        this.creative = creative;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        KsCreative.Card card = creative.card(context);
        KsCreative.Countdown countdown = new KsCreative.Countdown(card.label, KsCreative.SPLASH_SECONDS, "", () -> {
            if (listener != null) {
                listener.onAdShowEnd();
            }
        });
        boolean[] shown = {false};
        card.close.setText("Skip");
        card.close.setVisibility(View.VISIBLE);
        card.close.setOnClickListener(v -> {
            if (countdown.done) {
                return;
            }
            countdown.stop();
            if (listener != null) {
                listener.onSkippedAd();
            }
        });
        card.onClick(() -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        KsCreative.watchAttach(card.root, () -> {
            if (countdown.done) {
                return;
            }
            if (!shown[0]) {
                shown[0] = true;
                if (listener != null) {
                    listener.onAdShowStart();
                }
            }
            countdown.start();
        }, countdown::pause);
        return card.root;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
