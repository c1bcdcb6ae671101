/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: one interactive ("Hudong") ad as the ad views use it.
 * onShow/getTitle/getImageUrl are the names the native adapter uses for the same show hook, label and image. */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

public interface HudongAdContent {
    /** Makes the view open the ad when clicked. */
    void bindClickListener(View view);

    String getJumpProtocol2();

    String getImage();

    String getLabel();

    /** The ad's view is shown: it becomes clickable. */
    default void onShow(View view) {
        bindClickListener(view);
    }

    default String getTitle() {
        return getLabel();
    }

    default String getImageUrl() {
        return getImage();
    }
}
