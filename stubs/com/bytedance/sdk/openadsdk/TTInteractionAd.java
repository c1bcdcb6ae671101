/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: an interaction
 * (interstitial) ad. Shown, it opens a dialog over the activity with the ad's own view
 * (TTShownAd.showCard): onAdShow, a click reports onAdClicked (a download ad then starts its
 * download), the × closes it with onAdDismiss. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTInteractionAd extends TTShownAd<TTInteractionAd.AdInteractionListener> {
    TTInteractionAd(TTCreative creative, Context context) {
        super(creative, context);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        if (activity != null) {
            showCard(activity, false);
        }
    }

    @Override
    void pageShown(AdInteractionListener l) {
        l.onAdShow();
    }

    @Override
    void pageClicked(AdInteractionListener l) {
        l.onAdClicked();
    }

    @Override
    void pageClosed(AdInteractionListener l) {
        l.onAdDismiss();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
