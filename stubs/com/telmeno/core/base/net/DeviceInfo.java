/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's server host and the
   device header the SDK sends with its requests. The host is the one the SDK is given (setHost); there is no
   built-in server in this stand-in. */
package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.telmeno.core.base.ContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    private static volatile String host = "";

    private DeviceInfo() {
    }

    public static void setHost(String serverHost) {
        host = serverHost == null ? "" : serverHost;
    }

    /** The SDK's server. */
    public static String getHost() {
        return host;
    }

    /** The server of the SDK's reporting services (the same server here). */
    public static String getAlternateHost() {
        return host;
    }

    /** host + "/" + path + "/" + url, without doubled slashes. */
    public static String buildUrl(String host, String path, String url) {
        StringBuilder sb = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{path, url}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            boolean slashEnd = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
            boolean slashStart = part.startsWith("/");
            if (slashEnd && slashStart) {
                sb.append(part.substring(1));
            } else if (!slashEnd && !slashStart && sb.length() > 0) {
                sb.append('/').append(part);
            } else {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** The device header: device, system and app facts. */
    public static JSONObject getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("pkgName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                json.put("versionName", info.versionName);
                json.put("versionCode", info.versionCode);
            } catch (Exception ignored) {
            }
            json.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** A request body: the device header and the data. */
    public static JSONObject wrap(JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("phead", getDeviceInfo(ContextHolder.getContext()));
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
