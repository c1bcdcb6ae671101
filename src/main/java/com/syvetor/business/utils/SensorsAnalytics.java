/*
 * Wraps the Sensors Data analytics SDK for the app. initSensorsSdk picks a server URL from the
 * base URL and the build flavor, configures logging, and leaves data collection disabled unless a
 * stored settings flag is set. It then starts the SDK and registers properties to attach to every
 * event, and finally writes user profile properties and records an install event. The profile
 * helpers all go through setProfile, which adds a current-day value and chooses set-once or
 * overwrite. Later tracking, logout and WebView calls use the SDK's shared instance.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.RouterServices;
import unnamed.ClientInfoProvider;

import wendu.dsbridge.DWebView;

public class SensorsAnalytics {

    public static final String sharedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void initSensorsSdk(Application application) {
        String end = NetParams.getBaseUrl(ClientInfoProvider.isDebug());
        // Three-way choice: if the base URL differs from ConfigKeys.keyUpperQ, the first URL is
        // used; otherwise isTestEnvironment picks between the second and third.
        String sensorsUrl = !ConfigKeys.keyUpperQ.equals(end) ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) :
                isTestEnvironment() ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{}, new byte[]{});
        // 初始化
        SAConfigOptions options = new SAConfigOptions(sensorsUrl);
        options.setAutoTrackEventType(3);

        // 打开debug模式
        options.enableLog(ClientInfoProvider.isDebug());
        // When the stored flag is false, collection is disabled on the options before start, so
        // the SDK begins in that state.
        boolean legacyFlagSet = AppSettings.getInstance().isLegacyFlagSet();
        if(!legacyFlagSet) {
            options.disableDataCollect();
        }
        // Starts the SDK before any sharedInstance call below, so those calls act on the
        // configured instance.
        SensorsDataAPI.startWithConfigOptions(application, options);

        // 公共属性
        try {
            // Super properties are attached to every later event; any exception while building or
            // registering them is swallowed, so startup continues without them.
            JSONObject commonParams = new JSONObject();
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.keyUpperN);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtil.getChannel(application));
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.cacheLimit);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            // 注册公共属性
            SensorsDataAPI.sharedInstance().registerSuperProperties(commonParams);
        } catch (Exception ex) {

        }

        // Runs after start and super-property registration, so the profile writes and install
        // event go through the initialized SDK.
        initUserProfile(application);
        trackInstall();
    }

    /**
     * True only when the flavor key equals one of the two decoded names.
     */
    private static boolean isTestEnvironment() {
        boolean testEnv = false;
        String flavor = ConfigKeys.keyUpperN;
        if (flavor.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || flavor.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            testEnv = true;
        }
        return testEnv;
    }

    /**
     * The distinct id is the user id when non-empty, else the channel; for example, an empty user
     * id with channel c gives distinct id c. The first batch is set-once, so values already on the
     * profile are kept. The second batch overwrites on every call, keeping the version code and
     * flag current. Each batch has its own try, so a JSON failure in one still lets the other be
     * sent.
     */
    public static void initUserProfile(Context ctx) {
        String userId = RouterServices.getInstance().getAccountService().getUserId();
        String channel = ChannelUtil.getChannel(ctx);
        String distinctId = channel;
        if (!TextUtils.isEmpty(userId)) {
            distinctId = userId;
        }
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.keyUpperN);
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.keyAi);
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distinctId);
            setProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(ctx,ctx.getPackageName()));
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectionCheck.isFlagEnabled());
            setProfile(profile, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event is sent to the SDK first; only in debug builds are the name and properties wrapped
     * into one object and pretty-printed. A JSON error there only skips the log.
     */
    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
        if (ClientInfoProvider.isDebug()) {
            try {
                JSONObject data = new JSONObject();
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(data.toString()));
            }  catch (JSONException e) {

            }
        }
    }

    /**
     * Stores a single property with set-once semantics, so a later call cannot replace a value
     * already recorded.
     */
    public static void setProfileOnce(String message) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            setProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录后清除神策的登录 ID
     */
    public static void emptyHook() {
        SensorsDataAPI.sharedInstance().logout();
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void enableWebViewTracking(DWebView mWebView) {
        // A null view is ignored; otherwise the SDK is attached to the view.
        if (mWebView != null)
            SensorsDataAPI.sharedInstance().showUpWebView(mWebView, true, true);
    }

    /**
     * 更新用户属性
     *
     * @param properties       数据埋点项
     * @param if_once          数据是否只录入第一次
     */
    public static void setProfile(JSONObject properties, boolean if_once) {

        // Null input is ignored. The caller's object is changed in place: the day key is added to
        // it before sending.
        if (properties == null) return;
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.formatCurrentDay());
            if (if_once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void preInit() {
    }
}
