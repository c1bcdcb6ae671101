/*
 * Static facade that forwards makeText and show unchanged to ToastUtils, so callers get the same
 * threading rules and Android 7.1 handling.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具，转调 {@link ToastUtils}。
 */
public class ToastHelper {

    private ToastHelper() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return ToastUtils.makeText(context, text, duration);
    }

    public static void show(Context context, CharSequence text) {
        ToastUtils.show(context, text);
    }
}
