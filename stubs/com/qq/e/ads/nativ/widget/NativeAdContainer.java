/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the container a self-rendered
 * native ad's views go in (its showing is the ad's exposure, see NativeUnifiedADData.bindAdToView). */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
