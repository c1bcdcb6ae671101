/*
 * Turns a launching intent into a scheme string. It takes the intent's data URI, or a string extra
 * when there is none, parses it as JSON and reads a key and value from the nested extras object
 * into a NotificationExtraBean. A matching key forwards the value to the push service, and a valid
 * key makes it the return value; every other outcome returns an empty string. One shared instance
 * comes from getInstance.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterServices;

/**
 * 推送通知意图解析器
 * 负责解析{@link android.content.Intent}中携带的通知数据。
 * 单例模式
 */
public class PushIntentParser {
    // 日志标签
    private static final String TAG = TextDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PAYLOAD = TextDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TYPE = TextDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TITLE = TextDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CONTENT = TextDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_EXTRAS = TextDecoder.decode(new byte[]{}, new byte[]{});
    // 单例实例
    private static PushIntentParser INTENT_PARSER;

    private PushIntentParser() {
    }

    public static PushIntentParser getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (INTENT_PARSER == null) {
            synchronized (PushIntentParser.class) {
                if (INTENT_PARSER == null) {
                    INTENT_PARSER = new PushIntentParser();
                }
            }
        }
        return INTENT_PARSER;
    }

    /**
     * 解析 Intent 中的通知数据，提取 scheme。
     *
     * @param intent 携带通知数据的 Intent
     * @return 解析出的 scheme 字符串，空字符串表示无有效数据或解析失败
     */
    public String parseIntent(Intent intent) {
        String body = null;
        // The data URI takes precedence; the extra is read only when there is no data or its
        // string is empty.
        if (intent.getData() != null) {
            body = intent.getData().toString();
        }
        if (TextUtils.isEmpty(body)) {
            if (intent.getExtras() != null) {
                body = intent.getExtras().getString(TextDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        LogUtils.a(TAG, TextDecoder.decode(new byte[]{}, new byte[]{}) + body);
        // Returns an empty string rather than null, so callers can test the result with isEmpty.
        if (TextUtils.isEmpty(body)) {
            return "";
        }

        NotificationExtraBean bean = parseBean(body);
        // Dispatching and returning are separate checks on the bean, so one value can be handled
        // here and also returned.
        if (bean.isKeyMatched()) {
            RouterServices.getInstance().getPushService().handleNotification(bean.getValue());
        }

        if (bean.isKeyValid()) {
            return bean.getValue();
        }

        return "";
    }

    /**
     * 将推送消息的 body 字符串解析为 {@link NotificationExtraBean} 对象。
     *
     * @param body 推送消息的原始 JSON 字符串
     * @return 解析得到的 {@link NotificationExtraBean} 实例
     */
    private NotificationExtraBean parseBean(String body) {
        NotificationExtraBean bean = new NotificationExtraBean();
        // Key and value are set only after both JSON parses succeed, so malformed input returns a
        // bean with neither set instead of throwing.
        try {
            JSONObject jsonObject = new JSONObject(body);
            // 解析顶层字段
            String payload = jsonObject.optString(KEY_PAYLOAD);
            int type = jsonObject.optInt(KEY_TYPE);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);

            // 解析 extras 字段，获取有效数据
            String extras = jsonObject.optString(KEY_EXTRAS);
            // optString yields an empty string when extras is missing, and parsing that throws
            // JSONException, so the bean comes back without a key or value.
            JSONObject extraObject = new JSONObject(extras);
            String key = extraObject.optString(TextDecoder.decode(new byte[]{}, new byte[]{}));
            String value = extraObject.optString(TextDecoder.decode(new byte[]{}, new byte[]{}));
            bean.setKey(key);
            bean.setValue(value);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, TextDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bean;
    }

    /**
     * 根据编码获取对应的标签字符串。
     *
     * @param type 编码
     * @return 标签字符串
     */
    private String typeLabel(byte type) {
        // Codes 0 to 6 and 8 have their own labels; 7 and every other code take the default label.
        switch (type) {
            case 0:
                return TextDecoder.decode(new byte[]{}, new byte[]{});
            case 1:
                return TextDecoder.decode(new byte[]{}, new byte[]{});
            case 2:
                return TextDecoder.decode(new byte[]{}, new byte[]{});
            case 3:
                return TextDecoder.decode(new byte[]{}, new byte[]{});
            case 4:
                return TextDecoder.decode(new byte[]{}, new byte[]{});
            case 5:
                return TextDecoder.decode(new byte[]{}, new byte[]{});
            case 6:
                return TextDecoder.decode(new byte[]{}, new byte[]{});
            case 8:
                return TextDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return TextDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
