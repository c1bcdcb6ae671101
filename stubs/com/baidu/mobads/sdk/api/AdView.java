/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the banner view type. The
 * app's only caller (BaiduBannerAdLoader, deprecated) keeps it as a field type and never creates one. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }
}
