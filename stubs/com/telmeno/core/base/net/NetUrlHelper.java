/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: url helpers of the SDK's
   server clients. */
package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;

public final class NetUrlHelper {
    private NetUrlHelper() {
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBaseUrl() {
        return DeviceInfo.getHost();
    }

    /** The url of a function of a service, stamped with the time it was made. */
    public static String buildSignedUrl(String baseUrl, String service, String function) {
        String url = DeviceInfo.buildUrl(baseUrl, service, function);
        return url + (url.contains("?") ? "&" : "?") + "timestamp=" + System.currentTimeMillis();
    }
}
