/*
 * Runs the application's startup sequence on top of the Umeng pre-initialisation in the parent
 * class. init starts crash reporting, routing, screen capture, Sensors analytics, push
 * registration, a notification channel, storage, the ad SDK and periodic reporting. It then sets
 * up a forced WebView resource cache. The full Umeng, share and crash-analytics setup in
 * initUmengSdks runs at most once per instance, guarded by sdkStarted. It runs either during init,
 * when a stored flag is already set, or later when startAfterConsent is called. One ad-SDK
 * configuration is built lazily and kept in a static field, so every use of it shares the same
 * object.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.UpdateDownloadFactory;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebResourceCache;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.ChannelUtil;
import unnamed.ClientInfoProvider;
import unnamed.ConfigKeys;
import unnamed.LoginManager;
import unnamed.NotificationHelper;
import unnamed.PeriodicReporter;
import unnamed.RouterServices;
import unnamed.ThreadUtils2;

public class AppInitializer extends UmengInitializer {

    /**
     * Shared by the instance methods and the static initSensorsTracking. It stays null until
     * buildAdConfig first runs, which happens inside initAdSdk during init.
     */
    private static i adConfig;
    private final boolean adDebug;
    /**
     * Set to true right before initUmengSdks is entered, from either init or startAfterConsent. A
     * second entry through startAfterConsent therefore returns early.
     */
    private boolean sdkStarted = false;

    public AppInitializer(Application application) {
        super(application);
        adDebug = false;
    }

    @Override
    public void init() {
        // Crash reporting is started first, before super.init() runs the Umeng pre-initialisation,
        // so it comes before every other startup step.
        CrashReporter reporter = new CrashReporter();
        reporter.init();
        // Must run before initUmengSdks, because UMConfigure.preInit in the parent has to come
        // before UMConfigure.init.
        super.init();
        initRouter();
        // The main service is refreshed here and again at the end of initUmengSdks, after the
        // login sync there.
        RouterServices.getInstance().getMainService().refresh();
        ScreenBitmapUtils.init(application);
        SensorsAnalytics.initSensorsSdk(application);
        RouterServices.getInstance().getPushService().register(application);
        NotificationHelper helper = NotificationHelper.getInstance(application);
        helper.ensureChannel(UpdateDownloadFactory.createTask(), true, true);
        ThreadUtils2.execute(SpUtils::init);
        AppSettings.getInstance().initializeStorage();
        initAdSdk();
        PeriodicReporter.startReporting();
        // With the stored flag set, the full SDK start happens at once. Otherwise it waits for
        // startAfterConsent, and sdkStarted stays false until then.
        if (AppSettings.getInstance().isLegacyFlagSet()) {
            sdkStarted = true;
            initUmengSdks();
        }
        initWebViewCache();
    }

    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        // Both cache directories sit under the app's cache dir. 104857600 bytes is 100 × 1024 ×
        // 1024, a 100 MiB cache. CacheType.FORCE serves cached resources where the interceptor
        // allows it.
        builder.setHttpCacheDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}))).setResourceCacheDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}))).setCacheSize(104857600L).setConnectTimeout(20L).setReadTimeout(20L).setCacheType(CacheType.FORCE);

        ren.yale.android.cachewebviewlib.config.a cacheConfig = new ren.yale.android.cachewebviewlib.config.a();
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheConfig(cacheConfig);
        // Debug logging of the cache follows the same ClientInfoProvider debug flag that the rest
        // of startup reads.
        builder.setDebugLog(ClientInfoProvider.isDebug());

        WebResourceCache.getInstance().init(builder);
    }

    /**
     * Static, and it reads the Application from AppSystemUtils, so initUmengSdks can post it to
     * ThreadUtils2 without holding this instance.
     */
    public static void initShareSdk() {
        UMShareAPI.get(AppSystemUtils.getApplication());
        final UMShareConfig config = new UMShareConfig();
        // The share config is applied to the UMShareAPI instance before any platform keys are
        // registered. With this setting, fetching user info needs an authorisation each time.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppSystemUtils.getApplication()).setShareConfig(config);

        PlatformConfig.setWeixin(ConfigKeys.WX_APP_ID, ConfigKeys.WX_APP_SECRET);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));

        PlatformConfig.setQQZone(ConfigKeys.QQ_APP_ID, ConfigKeys.QQ_APP_KEY);

        PlatformConfig.setSinaWeibo(ConfigKeys.WEIBO_APP_KEY, ConfigKeys.WEIBO_APP_SECRET, ConfigKeys.WEIBO_REDIRECT_URL);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    /**
     * Reached only through init or startAfterConsent, after sdkStarted has been set. The order is:
     * share SDK (posted), Sensors tracking and the ad-SDK handover, then UMConfigure.init, crash
     * versioning, login sync, refresh and the manifest check.
     */
    private void initUmengSdks() {
        ThreadUtils2.post(() -> initShareSdk());
        initSensorsTracking();

        String channelId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String c_umeng_channel = String.valueOf(ChannelUtil.getChannel(AppSystemUtils.getApplication()));
        // Completes the Umeng start begun by preInit in UmengInitializer. It uses the manifest app
        // key and the channel as a string, so a null channel becomes the text "null".
        UMConfigure.init(AppSystemUtils.getApplication(), channelId, c_umeng_channel, UMConfigure.DEVICE_TYPE_PHONE, ConfigKeys.UMENG_PUSH_SECRET);

        String appVersionCode = Integer.toString(AppUtils2.getVersionCode(AppSystemUtils.getApplication(), AppSystemUtils.getApplication().getPackageName()));
        String appVersionName = AppUtils2.getVersionName(AppSystemUtils.getApplication(), AppSystemUtils.getApplication().getPackageName());
        // The sub-version shown in crash reports is the stored count in debug builds, otherwise
        // the fixed default.
        String countText = Integer.toString(ClientInfoProvider.isDebug() ? AppSettings.getInstance().getStoredCount() : ConfigKeys.DEFAULT_SUB_VERSION);
        /* umeng崩溃分析 */
        UMCrash.setAppVersion(appVersionName, countText, appVersionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // The same countText is appended to the custom text attached to each crash report.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + countText;
            }
        });
        // The login is synced only when an access token exists and the stored session is not
        // expired. An empty token skips the sync even if the session is not expired.
        if (!TextUtils.isEmpty(RouterServices.getInstance().getAccountService().getAccessToken()) && !AppSettings.getInstance().isExpired()) {
            RouterServices.getInstance().getMainService().syncLogin();
        }
        RouterServices.getInstance().getMainService().refresh();
        clearCacheIfNeeded();
    }

    /**
     * Safe to call several times: only the first call, and only when init did not already start
     * the SDKs, marks the setting read and runs initUmengSdks. Sensors data collection is switched
     * on and the device id is identified only on that same path.
     */
    public void startAfterConsent() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        AppSettings.getInstance().markRead();
        initUmengSdks();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(ConfigKeys.IDENTIFY_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetParams.getDeviceId(AppSystemUtils.getApplication()));
    }

    /**
     * Uses the cached configuration from buildAdConfig. initSensorsTracking passes the same object
     * again later, with false instead of true as the second argument.
     */
    private void initAdSdk() {
        j.a(application, true);
        j.b(application, buildAdConfig());
        if (ClientInfoProvider.isDebug()) {
            // The device id is passed on only in debug builds.
            j.i(NetParams.getDeviceId(application));
        }
    }

    /**
     * The tracked account falls back to the channel name when no account id is logged in, so the
     * event always carries some identifier.
     */
    private static void initSensorsTracking() {
        String loginAccount = RouterServices.getInstance().getAccountService().getAccountId();

        if (TextUtils.isEmpty(loginAccount)) {
            loginAccount = ChannelUtil.getChannel(AppSystemUtils.getApplication());
        }

        try {
            final JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginAccount);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        j.a(AppSystemUtils.getApplication(), false);
        j.a(AppSystemUtils.getApplication(), buildAdConfig());
        AppSettings.getInstance().setCallback(new ADSdkPageLaunchChecker());
    }

    // Ad SDK configuration, built once and reused
    private static i buildAdConfig() {
        // Built only on the first call, then reused. Values read during the build are fixed for
        // the rest of the process, so later changes are not picked up. These values are the debug
        // flag, the network mode, the channel and the DeviceUtils results.
        if (adConfig == null) {
            // The network-mode argument is 0 when primary mode is on, else 2 when secondary mode
            // is on, else 1. For example, with both modes on, the value is 0, because primary is
            // checked first.
            adConfig = i.K()
                    .a(ClientInfoProvider.isDebug())
                    .a(NetParams.isPrimaryMode() ? 0 : NetParams.isSecondaryMode() ? 2 : 1)
                    .a(ConfigKeys.AD_PRODUCT_ID)
                    .b(ConfigKeys.AD_APP_ID)
                    .c(ConfigKeys.AD_MEDIA_ID)
                    .d(ConfigKeys.AD_MEDIA_ID)
                    .Q(ConfigKeys.AD_MEDIA_KEY)
                    .aj(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .p(ChannelUtil.getChannel(AppSystemUtils.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100)
                    .c(AppConstants.versionCode)
                    .s(AppSystemUtils.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) () -> {
                        // Evaluated only when the SDK calls it, not during the build. It starts a
                        // login with no result callback.
                        loginWithCallbackDefault();
                    })
                    .g(ConfigKeys.AD_APP_KEY)
                    .h(ConfigKeys.AD_APP_SECRET)
                    .v(ConfigKeys.WX_APP_ID)
                    .a((com.telmeno.core.adcore.core.c) () -> buildDeviceInfo())
                    .a((com.telmeno.core.adcore.core.b) null)
                    .ai(AppSystemUtils.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(ConfigKeys.AD_SDK_KEY)
                    .A(ConfigKeys.PARTNER_APP_ID)
                    .B(ConfigKeys.PARTNER_APP_KEY)
                    .H(ConfigKeys.PARTNER_APP_SECRET)
                    .j(ConfigKeys.VIDEO_APP_ID)
                    .k(ConfigKeys.VIDEO_APP_KEY)
                    .l(ConfigKeys.VIDEO_APP_SECRET)
                    .K(ConfigKeys.MEDIATION_APP_ID)
                    .L(ConfigKeys.MEDIATION_APP_KEY)
                    .M(ConfigKeys.MEDIATION_APP_SECRET)
                    .P(ConfigKeys.BIDDING_APP_ID)
                    .O(ConfigKeys.BIDDING_APP_KEY)
                    .ah(ConfigKeys.REWARD_APP_ID)
                    .ag(ConfigKeys.REWARD_APP_KEY)
                    .C(ConfigKeys.BANNER_APP_ID)
                    .f(ConfigKeys.FEED_APP_ID)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(ConfigKeys.UMENG_PUSH_SECRET)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .L(ConfigKeys.MEDIATION_APP_KEY)
                    .M(ConfigKeys.MEDIATION_APP_SECRET)
                    .c(MainActivity.class)
                    .d(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .k(ClientInfoProvider.isDebug())
                    .b(true)
                    .a(AdStatistics.class)
                    .m(DeviceUtils.isAllowed())
                    .f(DeviceUtils.isInWhitelist() ? 1 : 0)
                    .g(0)
                    .b(DeviceUtils.createDefaultList())
                    .a(new NatureChannelChecker())
                    .Z(ChannelUtils.getPlatformName(AppSystemUtils.getApplication()))
                    .a(ChannelUtils.getPlatformList())
                    .Y(ChannelUtils.getPlatformTag())
                    .a();
        }
        // Both initAdSdk and initSensorsTracking reach this line, so they always get the same
        // instance.
        return adConfig;
    }

    private static void loginWithCallbackDefault() {
        LoginManager.getInstance().loginWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSystemUtils.getApplication(), null);
    }

    private static JSONObject buildDeviceInfo() {
        // Rebuilt on every call, so the device-info supplier passed into the config returns
        // current data each time it is invoked.
        return NetParams.buildDeviceInfoFull(AppSystemUtils.getApplication(), false, !com.telmeno.core.deviceActivate.f.a().c());
    }

    /**
     * Despite the method name, the only action is starting the push service when a certain
     * manifest meta-data string is non-empty.
     */
    private void clearCacheIfNeeded() {
        ApplicationInfo info = null;
        try {
            info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the package lookup failed, the exception has already been printed, and nothing is
        // started.
        if (info == null) {
            return;
        }

        boolean clearCache = !TextUtils.isEmpty(info.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (clearCache) {
            RouterServices.getInstance().getPushService().start(AppSystemUtils.getApplication());
        }
    }
}
