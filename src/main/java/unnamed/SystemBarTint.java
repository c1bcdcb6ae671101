/*
 * Tints the status and navigation bars on API 19–20, where windows cannot color them, by adding
 * plain views to the decor view under translucent bars. The constructor reads translucency from
 * the theme and the window flags, measures bar sizes into a SystemBarConfig, and adds a view for
 * each translucent bar. Each view starts hidden with a scrim background until setStatusBarEnabled
 * or setNavBarEnabled shows it. SystemBarConfig decides whether a navigation bar exists from
 * resource values and from a system property read once by reflection in the static initializer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTint {
    /**
     * Initial ARGB background of both added views: black with alpha 0x99.
     */
    public static final int scrimColor = 0x99000000;
    /**
     * Read once per process; it stays null when the lookup fails or the API level is below 19.
     */
    private static String romPropertyValue = null;

    static {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            try {
                // Reflectively calls a static String-argument method of a decoded class with a
                // decoded key. Any Throwable, including a missing class or method, leaves the
                // value null.
                Method m = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                m.setAccessible(true);
                romPropertyValue = (String) m.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable thr) {
                romPropertyValue = null;
            }
        }
    }

    /**
     * Built in the constructor from the final translucency flags and never replaced.
     */
    private final SystemBarConfig config;
    private boolean statusBarEnabled;
    private boolean navBarEnabled;
    private boolean statusBarTranslucent;
    private boolean navBarTranslucent;
    /**
     * Stays null unless the matching translucent flag was true at construction, and every method
     * that touches a view checks that flag first.
     */
    private View statusBarView;
    private View navBarView;

    public SystemBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorView = (ViewGroup) win.getDecorView();

        if (android.os.Build.VERSION.SDK_INT >= 19) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                // Theme attributes give the defaults, and the window flags checked below can only
                // turn them on, never off.
                statusBarTranslucent = a.getBoolean(0, false);
                navBarTranslucent = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                statusBarTranslucent = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTranslucent = true;
            }
        }

        // The config is built before the views are added because their sizes and placement come
        // from it.
        config = new SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);
        // Without a navigation bar there is nothing to tint, so no nav view is added and every nav
        // method becomes a no-op.
        if (!config.hasNavBar()) {
            navBarTranslucent = false;
        }

        // The status view's right margin depends on navBarTranslucent, which is final by this
        // point.
        if (statusBarTranslucent) {
            addStatusBarView(activity, decorView);
        }
        if (navBarTranslucent) {
            addNavBarView(activity, decorView);
        }
    }

    public void setStatusBarEnabled(boolean enabled) {
        // The flag is stored even when no status view exists, and isStatusBarEnabled reports it
        // either way.
        statusBarEnabled = enabled;
        if (statusBarTranslucent) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarEnabled(boolean enabled) {
        navBarEnabled = enabled;
        if (navBarTranslucent) {
            navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarColor(int color) {
        // Applies the color to both the status view and the navigation view; each call is skipped
        // for a bar that is not translucent.
        applyStatusBarColor(color);
        applyNavBarColor(color);
    }

    public void setNavBarColor(int res) {
        // Treats its argument as a resource id and sets it as the background of both views.
        applyStatusBarResource(res);
        applyNavBarResource(res);
    }

    public void setStatusBarDrawable(Drawable drawable) {
        applyStatusBarDrawable(drawable);
        applyNavBarDrawable(drawable);
    }

    public void setStatusBarAlpha(float alpha) {
        applyStatusBarAlpha(alpha);
        applyNavBarAlpha(alpha);
    }

    public void applyStatusBarColor(int color) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void applyStatusBarResource(int res) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundResource(res);
        }
    }

    public void applyStatusBarDrawable(Drawable drawable) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    public void applyStatusBarAlpha(float alpha) {
        // View.setAlpha exists only from HONEYCOMB on, so older versions skip it.
        if (statusBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    public void applyNavBarColor(int color) {
        if (navBarTranslucent) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void applyNavBarResource(int res) {
        if (navBarTranslucent) {
            navBarView.setBackgroundResource(res);
        }
    }

    public void applyNavBarDrawable(Drawable drawable) {
        if (navBarTranslucent) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    public void applyNavBarAlpha(float alpha) {
        if (navBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public boolean isStatusBarEnabled() {
        return statusBarEnabled;
    }

    public boolean isNavBarEnabled() {
        return navBarEnabled;
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // When the navigation bar sits on the right (isSmallScreen is false), the right margin
        // keeps the status view from drawing over it.
        if (navBarTranslucent && !config.isSmallScreen()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(scrimColor);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // When isSmallScreen is true the bar goes at the bottom, sized by its height; when false
        // it goes on the right, sized by its width.
        if (config.isSmallScreen()) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(scrimColor);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Immutable snapshot of bar geometry and translucency, taken for one activity at construction.
     * Values are in pixels except smallestWidthDp, and since every field is final, a later
     * rotation is not reflected.
     */
    public static class SystemBarConfig {
        private static final String statusBarResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightPortraitResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightLandscapeResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarWidthResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarPresenceResName =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private final boolean portrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean statusBarTranslucent;
        private final boolean navBarTranslucent;

        private SystemBarConfig(Activity activity, boolean statusBarTranslucent, boolean navBarTranslucent) {
            final Resources res = activity.getResources();
            // portrait is assigned first because calcNavBarHeight reads it to choose the portrait
            // or landscape dimension.
            portrait = res.getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);
            statusBarHeight = getDimenPixelSize(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = calcActionBarHeight(activity);
            navBarHeight = calcNavBarHeight(activity);
            navBarWidth = calcNavBarWidth(activity);
            // The nav bar counts as present only when a positive height was found; a zero from a
            // missing resource means none.
            hasNavBar = navBarHeight > 0;
            this.statusBarTranslucent = statusBarTranslucent;
            this.navBarTranslucent = navBarTranslucent;
        }

        private int calcActionBarHeight(Context context) {
            int actionBarHeight = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                // complexToDimensionPixelSize converts the theme's packed dimension to pixels. For
                // example, a 56dp value at density 3.0 gives 168.
                actionBarHeight = TypedValue.complexToDimensionPixelSize(
                        tv.data, context.getResources().getDisplayMetrics());
            }
            return actionBarHeight;
        }

        private int calcNavBarHeight(Context context) {
            int result = 0;
            Resources res = context.getResources();
            // Gated by hasNavBarResource, so devices judged to lack a navigation bar report 0.
            if (Build.VERSION.SDK_INT >= 14 && hasNavBarResource(context)) {
                result = getDimenPixelSize(res, portrait
                        ? navBarHeightPortraitResName
                        : navBarHeightLandscapeResName);
            }
            return result;
        }

        private int calcNavBarWidth(Context context) {
            int result = 0;
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= 14 && hasNavBarResource(context)) {
                result = getDimenPixelSize(res, navBarWidthResName);
            }
            return result;
        }

        private boolean hasNavBarResource(Context context) {
            boolean result = true;
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(navBarPresenceResName, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the decoded boolean resource exists, a romPropertyValue equal to the first
            // decoded string forces false. A value not equal to the second one uses the resource
            // value, and a value equal to the second keeps true. Without the resource, a nav bar
            // is assumed only when there is no permanent menu key.
            if (resourceId != 0) {
                boolean configValue = res.getBoolean(resourceId);

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romPropertyValue)) {
                    result = false;
                } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romPropertyValue)) {
                    result = configValue;
                }
            } else {
                boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                result = !hasMenuKey;
            }
            return result;
        }

        private int getDimenPixelSize(Resources res, String resName) {
            int id = res.getIdentifier(resName, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getIdentifier returns 0 for an unknown name, so a missing dimension yields 0 instead
            // of a lookup.
            if (id > 0) {
                return res.getDimensionPixelSize(id);
            }
            return 0;
        }

        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            // API 16 and later use real metrics, which include system decorations, while older
            // versions exclude them. Example: 1080 × 1920 px at density 3.0 is 360 × 640 dp,
            // giving 360.
            if (Build.VERSION.SDK_INT >= 16) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        public boolean isSmallScreen() {
            // True for any portrait screen and for any screen at least 600 dp in its smallest
            // width. A 360 dp phone in landscape returns false, and its nav bar is treated as
            // sitting on the right.
            return smallestWidthDp >= 600 || portrait;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeight() {
            return actionBarHeight;
        }

        public boolean hasNavBar() {
            return hasNavBar;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        public int getTopInset(boolean hasActionBarView) {
            // Example: a translucent 72 px status bar plus a 168 px action bar gives 240, while a
            // non-translucent bar with no action bar gives 0.
            return (statusBarTranslucent ? statusBarHeight : 0)
                    + (hasActionBarView ? actionBarHeight : 0);
        }

        public int getPortraitNavBarInset() {
            // The portrait and landscape insets are exclusive: for a translucent nav bar, one
            // returns navBarHeight or navBarWidth and the other returns 0.
            return (navBarTranslucent && isSmallScreen()) ? navBarHeight : 0;
        }

        public int getLandscapeNavBarInset() {
            return (navBarTranslucent && !isSmallScreen()) ? navBarWidth : 0;
        }

    }

}
