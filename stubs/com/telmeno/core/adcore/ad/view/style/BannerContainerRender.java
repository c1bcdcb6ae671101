/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the native render a splash-in-banner loader puts into the
 * banner container of its request; release() takes it out again. */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

public class BannerContainerRender extends NativeAdRender {
    public BannerContainerRender(Context context, ViewGroup container) {
        super(context, container);
    }
}
