/*
 * Push service contract for the router. Implementations supply setup, token and alias operations.
 * The default methods build on them: register runs the two setup steps in order, getPushInfo wraps
 * the token as JSON, and onAccountChanged copies the current user ID into the alias.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterServices;

/**
 * 推送服务
 */
public interface IPushService extends IProvider {

    void showNotification(Context context, int notificationId, PendingIntent pendingIntent,
                          String title, String content, String summary, String ticker, int smallIcon,
                          String largeIconUrl, String channelId);

    void setAlias(String alias);

    void initPush(Application application);

    void bindActivity(Activity activity);

    void unbindActivity(Activity activity);

    void preInitPush(Application application);

    String getPushToken();

    void stopPush();

    void startPush();

    void resumePush();

    /**
     * 应用启动时注册推送（预初始化并初始化）
     */
    default void register(Application application) {
        // preInitPush must come before initPush, and register keeps that order.
        preInitPush(application);
        initPush(application);
    }

    /**
     * 开启推送
     */
    default void start(Context context) {
        // Ignores the context and delegates to startPush.
        startPush();
    }

    /**
     * 处理通知点击带来的数据。通知携带的 scheme 另由启动页交给 MainActivity，默认不做额外处理。
     */
    default void handleNotification(String value) {
    }

    /**
     * 推送信息（JSON 文本），含推送 token
     */
    default String getPushInfo() {
        JSONObject info = new JSONObject();
        try {
            // A null token is written as an empty string, so the key is always present. For
            // example, token "abc" gives {"pushToken":"abc"}.
            String token = getPushToken();
            info.put("pushToken", token == null ? "" : token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /**
     * 账号变化后以当前账号 ID 作为推送别名
     */
    default void onAccountChanged() {
        // A null or empty user ID leaves the alias unchanged; the alias is only overwritten when
        // an ID is present.
        String userId = RouterServices.getInstance().getAccountService().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            setAlias(userId);
        }
    }
}
