/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the full-screen video ad.
 * load() answers onAdLoaded + onVideoDownloadSuccess (or onAdFailed, see BaiduStub); show() plays the
 * ad in a full-screen dialog (see VideoScreen): onAdShow, onAdClick on a click, playCompletion when the
 * video ends, onAdSkip + onAdClose when closed before, onAdClose after. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends VideoScreen {
    public FullScreenVideoAd(Context context, String positionId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(context, positionId, listener, null);
    }

    /** onAdShow, onAdClick, onAdClose, onAdFailed, onVideoDownloadSuccess/Failed, playCompletion,
     * onAdLoaded, onAdSkip (see VideoScreen.Listener). */
    public interface FullScreenVideoAdListener extends VideoScreen.Listener {
    }
}
