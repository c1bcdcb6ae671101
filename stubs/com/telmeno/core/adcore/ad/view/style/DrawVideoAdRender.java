/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the render of a draw (full-screen feed) video ad, whose
 * button colours the request may set. */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

public class DrawVideoAdRender extends NativeAdRender {
    public DrawVideoAdRender(Context context, ViewGroup container) {
        super(context, container);
    }

    /** One colour fills the button; several make a left-to-right gradient. */
    public void setBtnColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        GradientDrawable drawable = colors.length == 1
                ? new GradientDrawable()
                : new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        if (colors.length == 1) {
            drawable.setColor(colors[0]);
        }
        drawable.setCornerRadius(dp(4));
        buttonView.setBackground(drawable);
    }

    public void setBtnTextColor(int color) {
        buttonView.setTextColor(color);
    }
}
