/*
 * Wraps the utilcode keyboard listener so the app's own listener interface can be registered
 * against an Activity and later removed by that activity's window. The current keyboard height is
 * computed separately from the decor view's visible frame. Registration and unregistration should
 * be paired on the same window.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

/**
 * 软键盘高度监听。
 * <p>
 * 监听由 utilcode 的 KeyboardUtils 完成（监听 decorView 可见区域的变化），
 * {@link #getSoftInputHeight(Window)} 返回当前被软键盘遮挡的高度。
 * </p>
 */
public class KeyboardUtils {

    /**
     * 软键盘高度变化回调，height 为 0 表示软键盘收起
     */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private KeyboardUtils() {
    }

    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        // The method reference adapts the app listener to the library's callback type. A null
        // activity or listener is ignored silently.
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(activity, listener::onSoftInputChanged);
    }

    public static void unregisterSoftInputChangedListener(Window window) {
        if (window == null) {
            return;
        }
        com.blankj.utilcode.util.KeyboardUtils.unregisterSoftInputChangedListener(window);
    }

    /**
     * 当前软键盘高度（px）：decorView 底部未显示的高度
     */
    public static int getSoftInputHeight(Window window) {
        if (window == null) {
            return 0;
        }
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The covered height is the distance from the decor view's bottom to the bottom of the
        // visible display frame. For example, a decor bottom of 2340 and a visible bottom of 1500
        // give 840 px.
        int hidden = decorView.getBottom() - visible.bottom;
        // A negative difference, where the visible frame extends past the decor bottom, is clamped
        // to 0.
        return Math.max(hidden, 0);
    }
}
