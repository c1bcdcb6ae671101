/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: runs an ad view's destroy action once, when its container
 * is detached from the window, and takes the ad view out of the container. */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

public class AdViewDestroyHelper {
    public static void bindDestroy(View container, View adView, Runnable onDestroy) {
        if (container == null || onDestroy == null) {
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (adView != null && adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                onDestroy.run();
            }
        });
    }
}
