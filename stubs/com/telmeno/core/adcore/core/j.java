/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the SDK's obfuscated facade. It keeps the app and the config
 * given at init, passes privacy consent and device activation on to the services SDK (com.telmeno.core.privacyAgreement, deviceActivate),
 * and hands jump protocols to the app's own chain (PushJumpHelper). The SDK's own servers (OAID, Alipay login) are not reachable here. */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class j {
    /** The SDK's own preferences: the ad settings (see AdWorker). */
    static final String PREFS_NAME = "telmeno_adcore";

    private static final MdidInfo MDID_INFO = new MdidInfo();

    private static Application application;
    private static i config;
    private static boolean restricted = true; // until consent: the SDK reads no device ids
    private static boolean initialized;
    private static String startPage;
    private static String startFrom;
    private static String debugDeviceId;

    /** Called when the SDK needs the user to log in. */
    public interface a {
        void a();
    }

    /** Keeps the app; restricted = true until the user has agreed to the privacy policy (no device ids are read then). */
    public static void a(Application app, boolean restrictedMode) {
        application = app;
        restricted = restrictedMode;
    }

    /** Pre-init before consent: keeps the config. */
    public static void b(Application app, i cfg) {
        application = app;
        config = cfg;
    }

    /** Init after consent: keeps the config; the SDK is ready. */
    public static void a(Application app, i cfg) {
        application = app;
        config = cfg;
        initialized = true;
    }

    public static Application j() {
        if (application == null) {
            try {
                application = Utils.getApp();
            } catch (Exception e) {
                return null;
            }
        }
        return application;
    }

    public static i b() {
        return config;
    }

    /** Whether the SDK has been initialised after consent. */
    public static boolean S() {
        return initialized;
    }


    /** The page the app was started from. */
    public static void m(String page) {
        startPage = page;
    }

    /** Where the SDK's pages were started from. */
    public static void k(String from) {
        startFrom = from;
    }

    public static String k() {
        return startFrom;
    }

    /** The device id used while debugging. */
    public static void i(String deviceId) {
        debugDeviceId = deviceId;
    }

    /** The app's channel, as configured. */
    public static String i() {
        return config != null && config.getChannel() != null ? config.getChannel() : "";
    }

    public static MdidInfo w() {
        return MDID_INFO;
    }

    public static Activity x() {
        return ActivityUtils.getTopActivity();
    }

    /** A line describing the device. */
    public static String d(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /** Opens an SDK page from its launch protocol (a JSON jump message) through the app's jump chain. */
    public static void a(Context context, String launchJson) {
        if (context == null || TextUtils.isEmpty(launchJson)) {
            return;
        }
        unnamed.PushJumpHelper.handleMessage(context, launchJson);
    }

    /** The user logs out: the SDK forgets the user. */
    public static void g(Activity activity) {
        AdUserIdHolder.setUserId(null);
    }

    /** Privacy consent: the services SDK's consent dialog answers callback.a() on agreement, a(code) on refusal. */
    public static void a(Activity activity, com.telmeno.core.privacyAgreement.a callback) {
        com.telmeno.core.privacyAgreement.PrivacyAgreement.check(activity, new com.telmeno.core.privacyAgreement.a() {
            @Override
            public void a() {
                restricted = false;
                if (callback != null) {
                    callback.a();
                }
            }

            @Override
            public void a(int code) {
                if (callback != null) {
                    callback.a(code);
                }
            }
        });
    }

    /** Device activation (type 1 with the phone permission, 2 without), done by the services SDK's activation. */
    public static void a(int type, com.telmeno.core.deviceActivate.c callback) {
        com.telmeno.core.deviceActivate.b.a().activate(j(), type, callback);
    }

    /**
     * WeChat login through the WeChat OpenSDK. Without WeChat installed the callback hears a failed authorisation (null result); with it
     * the authorisation request goes to WeChat.
     */
    public static void a(Context context, IWxCallback callback) {
        String appId = config != null ? config.getWxAppId() : null;
        IWXAPI api = TextUtils.isEmpty(appId) ? null : WXAPIFactory.createWXAPI(context, appId, true);
        if (api == null || !api.isWXAppInstalled()) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onWxLoginAuthorizeResult(null));
            }
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "adcore_login";
        api.sendReq(req);
    }

    /** Alipay login needs the auth info of the SDK's server, which is not reachable here: the callback hears a failure. */
    public static void a(Activity activity, IAliCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoginFailure("支付宝登录不可用"));
        }
    }
}
