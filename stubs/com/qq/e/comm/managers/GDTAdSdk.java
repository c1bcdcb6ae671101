/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the SDK entry. init keeps the
 * app id and context (for the GDT source's set-up); the ad manager's buyer id (sent with server-to-
 * server bid requests) is derived from them and from the request's parameters; "" before init. */
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class GDTAdSdk {
    private static Context context;
    private static String appId;
    private static final GDTAdManger MANAGER = new GDTAdManger();

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        GDTAdSdk.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GDTAdSdk.appId = appId;
    }

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManger {
        private GDTAdManger() {
        }

        public String getBuyerId(Map<String, Object> params) {
            if (appId == null || context == null) {
                return "";
            }
            String seed = appId + "|" + context.getPackageName() + "|" + (params == null ? "" : new TreeMap<>(params));
            return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
        }
    }
}
