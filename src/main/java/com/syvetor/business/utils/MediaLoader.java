/*
 * Loads an image URL into an ImageView through Glide. Missing inputs and destroyed activities are
 * guarded against first.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）
 */
public class MediaLoader {

    private MediaLoader() {
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Glide.with throws for a destroyed Activity, so such requests are dropped here without
        // loading.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
