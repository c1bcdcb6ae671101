/*
 * Two static helpers: one loads a resource drawable with its bounds already set to its intrinsic
 * size, and one appends a decoded suffix to a name when decoded substring checks pass.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    public static Drawable loadDrawableWithBounds(Context context, int resId) {
        Drawable d = context.getResources().getDrawable(resId);
        // Bounds must be set before the drawable can be drawn; its intrinsic size is used as the
        // bounds.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    /**
     * 名称满足条件时追加后缀，否则原样返回。
     */
    public static String appendSuffixIfMissing(String name) {
        // The suffix is added only when the first decoded string is present and neither of the
        // next two is; otherwise the name is returned as given.
        if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    name = name + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return name;
    }
}
