/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: a self-rendered
 * draw (full-height video) feed ad, with its play settings. Its media view (getAdView) is the ad's
 * card whose countdown plays the video (VIDEO_SECONDS) while the view is on screen; where the video
 * can be interrupted, a tap on the view pauses or resumes it. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTDrawFeedAd extends TTFeedAd {
    /** Image mode of a vertical video ad. */
    static final int IMAGE_MODE_VIDEO_VERTICAL = 15;

    private final Context context;
    boolean canInterruptVideoPlay;
    Activity activityForDownloadApp;
    private View adView;

    TTDrawFeedAd(TTCreative creative, Context context) {
        super(creative);
        this.context = context;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public void setActivityForDownloadApp(Activity activity) {
        activityForDownloadApp = activity;
    }

    @Override
    public int getImageMode() {
        return IMAGE_MODE_VIDEO_VERTICAL;
    }

    @Override
    public View getAdView() {
        Context ctx = context != null ? context : activityForDownloadApp;
        if (adView == null && ctx != null) {
            TTCreative.Card card = creative.card(ctx);
            TTCreative.Countdown countdown = new TTCreative.Countdown(card.label, TTCreative.VIDEO_SECONDS, () -> { });
            card.onClick(() -> {
                if (!canInterruptVideoPlay) {
                    return;
                }
                if (countdown.running) {
                    countdown.pause();
                } else {
                    countdown.start();
                }
            });
            TTCreative.watchAttach(card.root, countdown::start, countdown::pause);
            adView = card.root;
        }
        return adView;
    }
}
