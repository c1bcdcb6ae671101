/* Stand-in for Umeng share (com.umeng.socialize), which is not served: keeps the platform keys the
   app sets. */
package com.umeng.socialize;

public class PlatformConfig {

    /**
     * This stub only stores the keys and never reads them, while Umeng's share and sign-in calls
     * use the keys set here.
     */
    private static String weixinAppId;
    private static String weixinSecret;
    private static String wxFileProvider;
    private static String qqAppId;
    private static String qqAppKey;
    private static String sinaAppKey;
    private static String sinaSecret;
    private static String sinaRedirectUrl;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }

    public static void setSinaWeibo(String appKey, String secret, String redirectUrl) {
        sinaAppKey = appKey;
        sinaSecret = secret;
        sinaRedirectUrl = redirectUrl;
    }
}
