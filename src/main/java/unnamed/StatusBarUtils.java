/*
 * Static status bar helpers: icon tint, colour and translucency are forwarded to StatusBarUtil,
 * while height lookup, top padding and fullscreen are done here through the platform APIs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具（StatusBarHelper、KeyboardHeightAdjuster 使用），样式部分交给 StatusBarUtil。
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setTransparentStatusBar(Activity activity) {
        StatusBarUtil.setTransparentStatusBar(activity);
    }

    /** @param darkIcon true 时状态栏文字 / 图标为深色 */
    public static void setStatusBarTint(Activity activity, boolean darkIcon) {
        if (darkIcon) {
            StatusBarUtil.setLightStatusBar(activity);
        } else {
            StatusBarUtil.clearLightStatusBar(activity);
        }
    }

    public static void applyStatusBarColor(Activity activity, boolean darkIcon, int lightColor, int darkColor) {
        StatusBarUtil.setTranslucentStatus(activity, darkIcon, lightColor, darkColor);
    }

    /** 浅色状态栏（深色文字 / 图标） */
    public static void setLightStatusBarMode(Activity activity) {
        StatusBarUtil.setLightStatusBar(activity);
    }

    public static int getStatusBarHeight(Resources res) {
        // Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0
        // when it is missing, and then the height is 0 instead of an exception.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 系统支持沉浸式状态栏（4.4 起）时的状态栏高度，否则为 0 */
    public static int getStatusBarHeightIfSupported(Resources res) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(res) : 0;
    }

    /** 给视图顶部加上状态栏高度的内边距 */
    public static void adjustViewForStatusBar(Context context, View view) {
        if (view == null) {
            return;
        }
        // Adds to the existing top padding, so each call adds the bar height again; left, right
        // and bottom padding stay as they were.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context.getResources()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setFullscreenWindow(Window window) {
        // Setting FLAG_FULLSCREEN with the same mask only turns fullscreen on and leaves the other
        // window flags untouched.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
