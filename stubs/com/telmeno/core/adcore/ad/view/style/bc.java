/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated banner-container render of the GDT splash
 * loader (p() releases it). */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

public class bc extends NativeAdRender {
    public bc(Context context, ViewGroup container) {
        super(context, container);
    }

    public void p() {
        release();
    }
}
