/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the integration facts the SDK's
   self-check shows: the app, the system and which ad network SDKs are on the class path. */
package com.telmeno.core.standard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.telmeno.core.base.ContextHolder;

public final class StandardInfo {
    private static final String[][] AD_SDKS = {
            {"GDT", "com.qq.e.comm.managers.GDTAdSdk"},
            {"Pangle", "com.bytedance.sdk.openadsdk.TTAdSdk"},
            {"Baidu", "com.baidu.mobads.sdk.api.BaiduNativeManager"},
            {"Kuaishou", "com.kwad.sdk.api.KsAdSDK"},
    };

    private StandardInfo() {
    }

    public static String getInfo() {
        Context context = ContextHolder.getContext();
        StringBuilder sb = new StringBuilder();
        sb.append("package: ").append(context.getPackageName()).append('\n');
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("version: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
        } catch (Exception ignored) {
        }
        sb.append("targetSdk: ").append(context.getApplicationInfo().targetSdkVersion).append('\n');
        sb.append("system: Android ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        for (String[] sdk : AD_SDKS) {
            sb.append(sdk[0]).append(": ").append(present(sdk[1]) ? "present" : "missing").append('\n');
        }
        return sb.toString().trim();
    }

    private static boolean present(String className) {
        try {
            Class.forName(className, false, StandardInfo.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
