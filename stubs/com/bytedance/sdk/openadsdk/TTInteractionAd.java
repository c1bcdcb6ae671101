/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: an interaction
 * (interstitial) ad. Shown, it opens a dialog over the activity with the ad's own view: onAdShow, a
 * click reports onAdClicked (a download ad then starts its download), the × closes it with onAdDismiss. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class TTInteractionAd {
    private final TTCreative creative;
    private final Context context;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTInteractionAd(TTCreative creative, Context context) {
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

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        if (activity == null) {
            return;
        }
        TTCreative.Card card = creative.card(activity);
        TTCreative.PageEvents events = new TTCreative.PageEvents() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
                creative.download(context != null ? context : activity, downloadListener);
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        };
        card.onClick(events::onClick);
        TTCreative.showPage(activity, card.root, card.label, card.close, false, false, events);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
