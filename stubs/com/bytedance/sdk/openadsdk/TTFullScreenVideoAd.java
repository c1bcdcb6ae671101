/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: a full-screen
 * video ad. Shown, it opens a full-screen video page over the activity (TTShownAd.showCard): onAdShow,
 * onVideoComplete after the video, onSkippedVideo on Skip, onAdVideoBarClick on a click (a download
 * ad then starts its download), onAdClose when the page closes. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTFullScreenVideoAd extends TTShownAd<TTFullScreenVideoAd.FullScreenVideoAdInteractionListener> {
    TTFullScreenVideoAd(TTCreative creative, Context context) {
        super(creative, context);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (activity != null) {
            showCard(activity, true);
        }
    }

    /** The scene and its name only label the show for the network's reports; the page is the same. */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showFullScreenVideoAd(activity);
    }

    @Override
    void pageShown(FullScreenVideoAdInteractionListener l) {
        l.onAdShow();
    }

    @Override
    void pageClicked(FullScreenVideoAdInteractionListener l) {
        l.onAdVideoBarClick();
    }

    @Override
    void videoEnded(FullScreenVideoAdInteractionListener l) {
        l.onVideoComplete();
    }

    @Override
    void videoSkipped(FullScreenVideoAdInteractionListener l) {
        l.onSkippedVideo();
    }

    @Override
    void pageClosed(FullScreenVideoAdInteractionListener l) {
        l.onAdClose();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
