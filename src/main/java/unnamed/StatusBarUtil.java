/*
 * Adjusts the status bar of an Activity's window and sizes or offsets views by its height. The
 * height is computed once into a static cache, first from the decor view's visible frame and then
 * from a resource lookup, and every layout helper reads it through getStatusBarHeight. Coloring
 * uses window APIs on API 21 and later and falls back to a SystemBarTint overlay view on API
 * 19–20; below 19 those calls do nothing. The light-bar helpers edit only the light-status-bar bit
 * of the system UI flags.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtil {
    /**
     * Cached in pixels for the whole process; zero or less means not yet measured.
     */
    private static int statusBarHeight = 0;

    public static void initStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            // Once the window is laid out, the visible frame's top edge equals the status bar
            // height. Before that it can be 0, which triggers the resource fallback.
            statusBarHeight = rect.top;
            if (statusBarHeight <= 0) {
                Resources resources = activity.getResources();
                // Looks up the height dimension by a decoded resource name, type and package.
                int id = resources.getIdentifier(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(id);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    public static void setTranslucentStatus(Activity activity, boolean statusBarLightMode, int lightStatusBarColor, int darkStatusBarColor) {
        Window win = activity.getWindow();
        // On API 21 and later the window is told to draw its own bar background and to lay content
        // out behind the bar, so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= 21) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = win.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // The light-icon flag exists only from API 23, so API 21–22 get the dark color, since
            // light icons cannot be shown there.
            if (Build.VERSION.SDK_INT >= 23) {
                win.setStatusBarColor(lightStatusBarColor);
                if (statusBarLightMode) {
                    setLightStatusBar(activity);
                }
            } else {
                win.setStatusBarColor(darkStatusBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19–20 has no setStatusBarColor. The translucent flag makes room, SystemBarTint
            // places a colored view under the bar, and any exception from it is swallowed.
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTint tintManager = new SystemBarTint(activity);
                tintManager.setStatusBarEnabled(true);
                tintManager.setStatusBarColor(darkStatusBarColor);
            } catch (Exception e) {

            }
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // OR keeps all other system UI flags intact.
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Clears only the light bit and leaves the other flags as they were.
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int systemUIVis = decorView.getSystemUiVisibility();
        return (systemUIVis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    public static void setTransparentStatusBar(Activity activity) {
        // Below API 19 nothing happens.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    SystemBarTint tintManager = new SystemBarTint(activity);
                    // Hides the tint view. SystemBarTint creates that view only when the window is
                    // already translucent, so otherwise this has no visible effect.
                    tintManager.setStatusBarEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 给 content 设置 topMargin 高度
     */
    public static void applyContentTopMargin(Activity activity) {
        // Replaces the top margin of the content view's first child with the status bar height
        // rather than adding to it, so repeated calls leave the same margin. The cast assumes that
        // child has FrameLayout.LayoutParams.
        int statusBarHeight = getStatusBarHeight(activity);

        View viewContent = activity.findViewById(android.R.id.content);
        if (viewContent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) viewContent;
            View vgFirstChild = vg.getChildAt(0);
            if (vgFirstChild != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vgFirstChild.getLayoutParams();
                lp.topMargin = statusBarHeight;
                vgFirstChild.setLayoutParams(lp);
            }
        }
    }

    /**
     * 给 view 设置 topMargin 为状态栏高度
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // The unchecked cast is erased to MarginLayoutParams, so other params throw
            // ClassCastException, which is caught and printed just like null params. The margin is
            // changed in place, and no setLayoutParams or requestLayout call is made here.
            T layoutParams = (T) view.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setViewPaddingTop(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // Replaces only the top padding; left, right and bottom padding are kept.
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setViewTopInset(Activity activity, View view) {
        // Same as setViewHeightOffset with a zero offset, which makes the view exactly as tall as
        // the status bar.
        setViewHeightOffset(activity, view, 0);
    }

    public static void setViewHeightOffset(Activity activity, View view, int offSet) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Example: a 72 px status bar with an offSet of 56 gives a height of 128 px.
            layoutParams.height = statusBarHeight + offSet;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除 content 的 topMargin 高度
     */
    public static void removeContentTopMargin(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);

        View viewContent = activity.findViewById(android.R.id.content);
        if (viewContent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) viewContent;
            View vgFirstChild = vg.getChildAt(0);
            if (vgFirstChild != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vgFirstChild.getLayoutParams();
                // Subtracting only when the margin is at least the height keeps it from going
                // negative. Example: with a 72 px bar, a margin of 72 becomes 0 and a margin of 50
                // stays as it is, so a second removal after one apply does nothing.
                if (lp != null && lp.topMargin >= statusBarHeight) {
                    lp.topMargin -= statusBarHeight;
                    vgFirstChild.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color Window状态栏颜色
     */
    public static void setStatusBarColorCompat(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // API 21 and later set the color directly, and no window flags are changed here.
                window.setStatusBarColor(color);
            } else {
                try {
                    SystemBarTint tintManager = new SystemBarTint(activity);
                    tintManager.setStatusBarEnabled(true);
                    tintManager.setStatusBarColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
