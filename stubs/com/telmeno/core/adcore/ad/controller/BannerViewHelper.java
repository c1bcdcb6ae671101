/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: ties a banner ad's life to its container: when the container
 * leaves the window, the banner is removed and its destroy action runs. */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

public class BannerViewHelper {
    public static void bindLifecycle(ViewGroup container, View bannerView, Runnable onDestroy) {
        AdViewDestroyHelper.bindDestroy(container, bannerView, onDestroy);
    }
}
