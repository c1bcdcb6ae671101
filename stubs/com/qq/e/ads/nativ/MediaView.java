/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the view a native ad's video
 * plays in (filled by NativeUnifiedADData.bindMediaView). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
