/*
 * Static helpers that read device facts from the platform on every call. The manufacturer string
 * is mapped to a small integer type, and the default time zone is reported by name and ID. The
 * Android ID and the status-bar height come from system settings and framework resources, and the
 * active network is checked for a connection. The methods share no state, so results follow
 * runtime changes such as a time zone switch.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息：厂商类型、时区、Android ID、状态栏高度、网络状态。
 */
public class DeviceInfo {

    /**
     * Values returned by getDeviceType; TYPE_OTHER is also the result when the manufacturer string
     * is null or matches none of the checks.
     */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_XIAOMI = 1;
    public static final int TYPE_HUAWEI = 2;
    public static final int TYPE_MEIZU = 3;
    public static final int TYPE_OPPO = 4;
    public static final int TYPE_VIVO = 5;

    private DeviceInfo() {
    }

    /**
     * 按厂商返回设备类型（见 TYPE_* 常量）
     */
    public static int getDeviceType() {
        // Lower-casing with Locale.ROOT keeps the substring tests independent of the user's
        // language. A null manufacturer becomes an empty string, which matches nothing and falls
        // through to TYPE_OTHER.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (manufacturer.contains("xiaomi")) {
            return TYPE_XIAOMI;
        } else if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            // Both "huawei" and "honor" map to this type, so a manufacturer string containing
            // "honor" yields 2. The checks run in order and the first substring hit wins.
            return TYPE_HUAWEI;
        } else if (manufacturer.contains("meizu")) {
            return TYPE_MEIZU;
        } else if (manufacturer.contains("oppo")) {
            return TYPE_OPPO;
        } else if (manufacturer.contains("vivo")) {
            return TYPE_VIVO;
        }
        return TYPE_OTHER;
    }

    /**
     * 通知栏支持彩色小图标的设备（小米）
     */
    public static boolean isSpecialDevice() {
        return getDeviceType() == TYPE_XIAOMI;
    }

    /**
     * 时区显示名，如 "中国标准时间"
     */
    public static String getTimeZoneName() {
        // The argument false selects the standard-time name even while daylight saving is in
        // effect, and SHORT selects the abbreviated style.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 时区 ID，如 "Asia/Shanghai"
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getAndroidId(Context context) {
        // A null context yields an empty string instead of throwing, as does a null or empty ID
        // from settings, so callers never receive null.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The height is looked up by name in the framework's "android" package at runtime.
        // getIdentifier returns 0 when no such resource exists, and the method then returns 0 px.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * 把占位 View 的高度设为状态栏高度
     */
    public static void setStatusBarHeight(Context context, View statusBarView) {
        if (statusBarView == null) {
            return;
        }
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // A view not yet attached to a parent may have no layout params. New params get full width
        // plus the status-bar height; existing params keep their width and only change height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // Setting the params again, even when the existing object was edited in place, requests a
        // new layout so the new height takes effect.
        statusBarView.setLayoutParams(params);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // A null context and a missing connectivity service both report no network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // unavailable here.
        return info != null && info.isConnected();
    }
}
