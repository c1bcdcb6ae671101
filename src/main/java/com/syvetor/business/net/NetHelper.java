/*
 * Static wrappers over NetParams for signed URLs, wrapped device info and wrapped request bodies,
 * plus a helper that puts device info into a URL.
 */
package com.syvetor.business.net;

import android.content.Context;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 业务请求参数工具，转调 {@link NetParams}；signEnv 为签名所用的环境（true 为测试环境）。
 */
public class NetHelper {

    /**
     * Private constructor: the class holds static methods only.
     */
    private NetHelper() {
    }

    /**
     * 签名后的请求地址：服务器地址 + 服务路径 + 接口路径 + 公共查询参数
     */
    public static String buildSignedStringParam(String id, String servicePath, boolean signEnv) {
        return NetParams.buildSignedStringParam(id, servicePath, signEnv);
    }

    /**
     * 包装好的设备信息（含设备标识）
     */
    public static JSONObject buildWrappedDeviceInfoDefault(Context context) {
        return NetParams.buildWrappedDeviceInfoDefault(context);
    }

    /**
     * includeId decides whether the device identifier goes into the wrapped info.
     */
    public static JSONObject buildWrappedDeviceInfo(Context context, boolean includeId) {
        return NetParams.buildWrappedDeviceInfo(context, includeId);
    }

    /**
     * 按请求格式包装请求体
     */
    public static JSONObject wrapJsonResult(JSONObject data, boolean signEnv) {
        return NetParams.wrapJsonResult(data, signEnv);
    }

    /**
     * 放在地址中的设备信息（URL 编码的 JSON）
     */
    public static String buildContextParam(Context context) {
        // Encodes the device JSON as form-URL text. For example, {"a":"b c"} becomes
        // %7B%22a%22%3A%22b+c%22%7D. UTF-8 is always supported, so the catch exists only to
        // satisfy the checked exception.
        try {
            return URLEncoder.encode(NetParams.getDeviceInfo(context).toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
