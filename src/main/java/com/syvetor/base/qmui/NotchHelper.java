/*
 * Static helpers for a given Activity: one reports whether the window insets carry a display
 * cutout, the other reads the platform status_bar_height dimension. Both return a fixed default
 * (false or 0) when the activity is null, so callers can use the result without further checks.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏与状态栏高度
 */
public class NotchHelper {

    private NotchHelper() {
    }

    /**
     * 是否有刘海（Android 9 起读取窗口的 DisplayCutout，需在窗口附加后调用）
     */
    public static boolean hasNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // getRootWindowInsets stays null until the decor view is attached, so an earlier call
        // reports no notch even on a notched screen.
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Resources resources = activity.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which becomes a height
        // of 0 rather than a resources exception.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
