/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the SDK's configuration, built by the app through the
 * obfuscated builder (i.K() ... .a()). Each setter keeps its value; the getters are the names under which callers read them. */
package com.telmeno.core.adcore.core;

import java.util.List;

public class i {
    private boolean debug; // debug mode
    private int netMode; // server environment: 0 primary, 1 test, 2 secondary
    private String productId; // product id
    private String appId;
    private String mediaId;
    private String mediaId2;
    private String mediaKey;
    private String aj;
    private String m;
    private String channel; // channel
    private String statisticsTag; // statistics tag
    private int b;
    private int appVersionCode; // app version code
    private String appName; // app name
    private String r;
    private j.a loginHandler; // called when the SDK needs the user to log in
    private String appKey;
    private String appSecret;
    private String wxAppId; // WeChat app id
    private c deviceInfoProvider; // device info of the SDK requests
    private b bHandler;
    private String appLabel; // app label
    private boolean fileLogEnabled; // log to file
    private String sdkKey;
    private String partnerAppId;
    private String partnerAppKey;
    private String partnerAppSecret;
    private String videoAppId;
    private String videoAppKey;
    private String videoAppSecret;
    private String mediationAppId;
    private String mediationAppKey;
    private String mediationAppSecret;
    private String biddingAppId;
    private String biddingAppKey;
    private String rewardAppId;
    private String rewardAppKey;
    private String bannerAppId;
    private String feedAppId;
    private String S;
    private String pushSecret;
    private String t;
    private Class<?> launchActivityClass; // the activity the SDK opens the app with
    private Class<?> runInterceptorClass; // RunInterceptor that may hold back page launches
    private String z;
    private boolean logEnabled; // log output
    private boolean installCheckEnabled; // check installs of downloaded ad apps
    private Class<?> thirdPartyStatisticsClass; // IThirdPartyStatistics the SDK hands its events to
    private boolean mFlag;
    private int f;
    private int g;
    private List<?> bList;
    private unnamed.NatureChecker natureChecker; // decides whether an activation is a natural-channel one
    private String platformName;
    private List<String> platformList;
    private String platformTag;

    private i() {
    }

    public static Builder K() {
        return new Builder();
    }

    /** Debug mode. */
    public boolean N() {
        return debug;
    }

    /** The app's label. */
    public String ai() {
        return appLabel;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getProductId() {
        return productId;
    }

    public String getChannel() {
        return channel;
    }

    public String getStatisticsTag() {
        return statisticsTag;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getOaid() {
        return j.w().getOaid();
    }

    public Class<?> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public Class<?> getTargetActivityClass() {
        return launchActivityClass;
    }

    public Class<?> getRunInterceptorClass() {
        return runInterceptorClass;
    }

    public boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    public boolean isInstallCheckEnabled() {
        return installCheckEnabled;
    }

    public static class Builder {
        private final i config = new i();

        /** Builds the config. */
        public i a() {
            return config;
        }

        public Builder a(boolean value) {
            config.debug = value;
            return this;
        }

        public Builder a(int value) {
            config.netMode = value;
            return this;
        }

        public Builder a(String value) {
            config.productId = value;
            return this;
        }

        public Builder b(String value) {
            config.appId = value;
            return this;
        }

        public Builder c(String value) {
            config.mediaId = value;
            return this;
        }

        public Builder d(String value) {
            config.mediaId2 = value;
            return this;
        }

        public Builder Q(String value) {
            config.mediaKey = value;
            return this;
        }

        public Builder aj(String value) {
            config.aj = value;
            return this;
        }

        public Builder m(String value) {
            config.m = value;
            return this;
        }

        public Builder p(String value) {
            config.channel = value;
            return this;
        }

        public Builder u(String value) {
            config.statisticsTag = value;
            return this;
        }

        public Builder b(int value) {
            config.b = value;
            return this;
        }

        public Builder c(int value) {
            config.appVersionCode = value;
            return this;
        }

        public Builder s(String value) {
            config.appName = value;
            return this;
        }

        public Builder r(String value) {
            config.r = value;
            return this;
        }

        public Builder a(j.a value) {
            config.loginHandler = value;
            return this;
        }

        public Builder g(String value) {
            config.appKey = value;
            return this;
        }

        public Builder h(String value) {
            config.appSecret = value;
            return this;
        }

        public Builder v(String value) {
            config.wxAppId = value;
            return this;
        }

        public Builder a(c value) {
            config.deviceInfoProvider = value;
            return this;
        }

        public Builder a(b value) {
            config.bHandler = value;
            return this;
        }

        public Builder ai(String value) {
            config.appLabel = value;
            return this;
        }

        public Builder j(boolean value) {
            config.fileLogEnabled = value;
            return this;
        }

        public Builder G(String value) {
            config.sdkKey = value;
            return this;
        }

        public Builder A(String value) {
            config.partnerAppId = value;
            return this;
        }

        public Builder B(String value) {
            config.partnerAppKey = value;
            return this;
        }

        public Builder H(String value) {
            config.partnerAppSecret = value;
            return this;
        }

        public Builder j(String value) {
            config.videoAppId = value;
            return this;
        }

        public Builder k(String value) {
            config.videoAppKey = value;
            return this;
        }

        public Builder l(String value) {
            config.videoAppSecret = value;
            return this;
        }

        public Builder K(String value) {
            config.mediationAppId = value;
            return this;
        }

        public Builder L(String value) {
            config.mediationAppKey = value;
            return this;
        }

        public Builder M(String value) {
            config.mediationAppSecret = value;
            return this;
        }

        public Builder P(String value) {
            config.biddingAppId = value;
            return this;
        }

        public Builder O(String value) {
            config.biddingAppKey = value;
            return this;
        }

        public Builder ah(String value) {
            config.rewardAppId = value;
            return this;
        }

        public Builder ag(String value) {
            config.rewardAppKey = value;
            return this;
        }

        public Builder C(String value) {
            config.bannerAppId = value;
            return this;
        }

        public Builder f(String value) {
            config.feedAppId = value;
            return this;
        }

        public Builder S(String value) {
            config.S = value;
            return this;
        }

        public Builder T(String value) {
            config.pushSecret = value;
            return this;
        }

        public Builder t(String value) {
            config.t = value;
            return this;
        }

        public Builder c(Class<?> value) {
            config.launchActivityClass = value;
            return this;
        }

        public Builder d(Class<?> value) {
            config.runInterceptorClass = value;
            return this;
        }

        public Builder z(String value) {
            config.z = value;
            return this;
        }

        public Builder k(boolean value) {
            config.logEnabled = value;
            return this;
        }

        public Builder b(boolean value) {
            config.installCheckEnabled = value;
            return this;
        }

        public Builder a(Class<?> value) {
            config.thirdPartyStatisticsClass = value;
            return this;
        }

        public Builder m(boolean value) {
            config.mFlag = value;
            return this;
        }

        public Builder f(int value) {
            config.f = value;
            return this;
        }

        public Builder g(int value) {
            config.g = value;
            return this;
        }

        public Builder b(List<?> value) {
            config.bList = value;
            return this;
        }

        public Builder a(unnamed.NatureChecker value) {
            config.natureChecker = value;
            return this;
        }

        public Builder Z(String value) {
            config.platformName = value;
            return this;
        }

        public Builder a(List<String> value) {
            config.platformList = value;
            return this;
        }

        public Builder Y(String value) {
            config.platformTag = value;
            return this;
        }
    }
}
