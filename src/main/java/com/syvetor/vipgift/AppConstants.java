/*
 * Gathers the app's fixed settings as public static final fields. They cover identifiers and keys
 * for SDKs, ad slots, sharing, login and payment, plus server and service URLs, build details,
 * debug switches, locale fields and size or retry limits. The class has no methods and nothing in
 * it changes, so other code only reads these values directly.
 */
package com.syvetor.vipgift;

/**
 * App 常量配置类
 */
public final class AppConstants {

    public static final String appId = "";
    public static final String appSecret = "";
    /**
     * The channel id and the flavor name below are numbers kept as strings, so any comparison
     * against them has to be a string comparison.
     */
    public static final String channelId = "20";
    public static final String adPlacementId = "";

    public static final String bannerKey = "";
    public static final String splashKey = "";
    public static final String nativeKey = "";
    public static final String feedKey = "";
    public static final String interstitialKey = "";
    public static final String rewardKey = "";

    public static final String pushKey = "";
    public static final String buglyKey = "";
    public static final String umengKey = "";

    public static final String wechatAppId = "";
    public static final String qqAppId = "";
    public static final String weiboAppId = "";
    public static final String shareKey = "";
    public static final String loginSecret = "";
    public static final String payKey = "";

    public static final String mapKey = "";

    public static final String serverUrl = "https://api.sample.example/";
    /**
     * The backup URL holds the same address as the primary one, so choosing either of them reaches
     * the same host.
     */
    public static final String backupServerUrl = "https://api.sample.example/";
    public static final String apiBaseUrl = "";
    public static final String cdnBaseUrl = "";

    public static final String reportUrl = "";
    public static final String configUrl = "";
    public static final String downloadUrl = "";
    public static final String uploadUrl = "";
    public static final String statsUrl = "";

    public static final String imageKey = "";
    public static final String fileKey = "";
    public static final String cacheKey = "";
    public static final String logUploadKey = "";

    public static final String proxyHost = "";
    /**
     * The proxy port is a String, so any user has to parse it into a number before opening a
     * connection.
     */
    public static final String proxyPort = "";

    /**
     * versionCode and maxFileSize are boxed Integer fields, so they are not compile-time constants
     * and readers load them at runtime. The String and primitive fields here are copied into each
     * class that uses them, and that class must be recompiled after a change.
     */
    public static final Integer versionCode = 197;
    public static final String versionName = "1.0.0";
    public static final String buildType = "release";
    public static final String flavorName = "30085";

    public static final boolean debugMode = false;
    public static final boolean enableLogs = false;

    public static final String countryCode = "";
    public static final String languageCode = "";
    public static final String timezoneKey = "";
    public static final String regionCode = "";

    public static final String deviceSecret = "";
    public static final String loginToken = "";
    public static final String deviceIdKey = "";
    public static final String sdkVersionKey = "";

    public static final String analyticsKey = "";
    public static final String crashKey = "";
    public static final String adSecret = "";
    public static final String chargeKey = "";
    public static final String sdkSecret = "";

    public static final int maxRetryCount = 100;
    public static final Integer maxFileSize = 2500000;

    public static final String userAgent = "";
    public static final String trackingKey = "";
    public static final String mediaKey = "";
    public static final String updateKey = "";
}
