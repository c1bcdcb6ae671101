/*
 * Changes an Activity's window to suit display cutouts and reports the status bar height.
 * applyWindowLayout first sets short-edge cutout mode on Android 9 and later. It then calls
 * applyExtraWindowFlags, which calls applyLegacyUiFlags; on Android 8.0/8.1 that method checks for
 * a matching brand and a vendor value and, if both match, passes 768 by reflection to a Window
 * method. invokeVendorMethod makes the vendor lookup and returns its default on any error. Notch
 * detection and status bar height come from NotchHelper, and the height is cached in a static
 * field that all callers share.
 */
package com.syvetor.base.utils;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 刘海屏
 */
public class NotchUtils {
    
    public static final int FLAG_DARK_STATUS_BAR = 0x00000100;
    public static final int FLAG_DARK_NAVIGATION_BAR = 0x00000200;
    public static final int FLAG_LIGHT_NAVIGATION_BAR = 0x00000400;
    
    /**
     * -1 means not yet computed; the first height from NotchHelper is kept for the life of the
     * process, whichever Activity later calls.
     */
    private static int cachedStatusBarHeight = -1;
    
    /**
     * 适配刘海屏：设置短边显示，并对 Android 8.0 / 8.1 作兼容处理
     *
     * @param activity 当前的 Activity
     */
    public static void applyWindowLayout(Activity activity) {
        enableShortEdgeCutout(activity);
        applyExtraWindowFlags(activity);
    }
    
    
    /**
     * <p>Android P （Android 9.0） 的新增功能
     *
     * @param activity Activity
     */
    public static void enableShortEdgeCutout(Activity activity) {
        // layoutInDisplayCutoutMode exists only from API 28, so older versions leave the window
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 获取当前窗口的 attributes 参数
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // 设置短边显示
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // 重新应用新的参数
            activity.getWindow().setAttributes(attributes);
        }
    }
    
    /**
     * 处理额外的窗口标志
     *
     * @param activity Activity
     */
    public static void applyExtraWindowFlags(Activity activity) {
        applyLegacyUiFlags(activity);
    }
    
    /**
     * 在 Android 8.0 / 8.1 的特定设备上，通过反射设置窗口标志
     *
     * @param activity Activity
     */
    public static void applyLegacyUiFlags(Activity activity) {
        // 当前是 Android 8.0 或 Android 8.1
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
                && Build.BRAND.equals(decode(new byte[]{}, new byte[]{}))
                && invokeVendorMethod(
                        decode(new byte[]{}, new byte[]{}),
                        decode(new byte[]{}, new byte[]{})
                ).equals(decode(new byte[]{}, new byte[]{}))) {
            // Reached only when all three checks pass; && evaluates left to right, so the
            // reflective vendor call runs only on SDK 26/27 with the matching brand.
            try {
                // The method is found by a decoded name and takes one int; if lookup or invocation
                // fails, the error is printed and ignored.
                Method method = Window.class.getMethod(
                        decode(new byte[]{}, new byte[]{}),
                        Integer.TYPE
                );
                // 768 is 0x300, the OR of FLAG_DARK_STATUS_BAR (0x100) and
                // FLAG_DARK_NAVIGATION_BAR (0x200).
                method.invoke(activity.getWindow(), 768);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 通过反射调用静态方法，失败时返回默认值
     *
     * @param key          Key
     * @param defaultValue Default value
     * @return value
     */
    private static String invokeVendorMethod(String key, String defaultValue) {
        try {
            Class<?> clsVendor = Class.forName(decode(new byte[]{}, new byte[]{}));
            Method method = clsVendor.getMethod(
                    decode(new byte[]{}, new byte[]{}),
                    String.class,
                    String.class
            );
            // The method is static, so the receiver argument is ignored; the result is cast to
            // String.
            return (String) method.invoke(clsVendor, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup, access or invocation error returns defaultValue instead of an exception.
            return defaultValue;
        }
    }
    
    public static boolean hasNotch(Activity activity) {
        return com.syvetor.base.qmui.NotchHelper.hasNotch(activity);
    }
    
    /**
     * 状态栏高度
     *
     * @return 状态栏高度(px)
     */
    public static int getStatusBarHeight(Activity activity) {
        //判断activity是否为空
        if (activity == null) {
            // A null activity returns 0 and leaves the cache alone, so a later call still computes
            // the real height.
            return 0;
        }
        //如果状态栏高度非默认值-1，说明已经计算过，那就直接获取并返回
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        //如果状态栏高度值为默认值，则计算并缓存
        cachedStatusBarHeight = com.syvetor.base.qmui.NotchHelper.getStatusBarHeight(activity);
        return cachedStatusBarHeight;
    }
}
