/*
 * Thin static entry points for device configuration. The device ID is delegated to NetParams, so
 * both report the same value. The channel checks run against the application from AppSystemUtils,
 * so callers need not supply a context.
 */
package com.syvetor.business.utils;

import android.content.Context;

import com.syvetor.business.net.NetParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备相关配置（广告 SDK 初始化参数等）。
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 设备标识（与网络请求公共参数中的标识相同）
     */
    public static String getDeviceId(Context context) {
        return NetParams.getDeviceId(context);
    }

    /**
     * 当前渠道是否在允许列表中（见 {@link ChannelUtils#isAllowedChannel(Context)}）
     */
    public static boolean isAllowed() {
        return ChannelUtils.isAllowedChannel(AppSystemUtils.getApplication());
    }

    /**
     * 当前渠道与账号是否在白名单中（见 {@link ChannelUtils#isWhitelistedChannel(Context)}）
     */
    public static boolean isInWhitelist() {
        return ChannelUtils.isWhitelistedChannel(AppSystemUtils.getApplication());
    }

    /**
     * 默认列表：新建的空列表
     */
    public static List<String> createDefaultList() {
        // Each call returns a new mutable empty list, so callers may add to it without affecting
        // one another.
        return new ArrayList<>();
    }
}
