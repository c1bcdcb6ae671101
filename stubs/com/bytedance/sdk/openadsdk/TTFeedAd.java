/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: a self-rendered
 * feed ad (a native ad). A feed ad of the stand-in is a large-image ad: it has no media view
 * (getAdView answers null) and the app shows its image; a video feed ad (TTDrawFeedAd) has one. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(TTCreative creative) {
        super(creative);
    }

    /** The ad's media (video) view, or null for an image ad. */
    public View getAdView() {
        return null;
    }
}
