/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: a full-screen
 * video ad. Shown, it opens a full-screen page over the activity (TTCreative.showVideo): onAdShow,
 * onVideoComplete after the video, onSkippedVideo on Skip, onAdVideoBarClick on a click (a download
 * ad then starts its download), onAdClose when the page closes. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class TTFullScreenVideoAd {
    private final TTCreative creative;
    private final Context context;
    private FullScreenVideoAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTFullScreenVideoAd(TTCreative creative, Context context) {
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

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (activity == null) {
            return;
        }
        creative.showVideo(activity, new TTCreative.PageEvents() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
                creative.download(context != null ? context : activity, downloadListener);
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    /** The scene and its name only label the show for the network's reports; the page is the same. */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
