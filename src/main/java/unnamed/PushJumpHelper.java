/*
 * Handles a push message JSON string in a fixed order. First it reads an optional nested object to
 * report its URL, send a tracking event and possibly start the app's launch activity. Then it
 * offers the raw string to two handler methods looked up by reflection, and finally to
 * ChainDispatcher if neither returned true. The reflected methods are resolved once in the static
 * block; a failed lookup leaves them null and they are skipped. The other static helpers copy
 * values into Intent extras and build a JSON payload from an id and a JSON link string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.statistics.StatisticsHelper;

/**
 * 推送消息处理辅助类：先做统计，再依次尝试反射获取的处理方法，都未处理时交给责任链处理
 */
public class PushJumpHelper {

    private static Method primaryHandleMethod;
    private static Method fallbackHandleMethod;

    static {
        try {
            Class mainClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            primaryHandleMethod = mainClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }

        try {
            Class mainClass2 = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fallbackHandleMethod = mainClass2.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    public static void handleMessage(Context context, String jsonStr) {
        long timestamp = System.currentTimeMillis();

        // 统计推送跳转，并按配置打开指定页面
        try {
            // Parsing and statistics failures are swallowed, so a malformed string still reaches
            // the handlers below.
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject target = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (target != null) {
                String url = target.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(url)) {
                    AdCoreManager.reportPushUrl(url);
                }
                StatisticsHelper.track(target.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                boolean hasActivity = target.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                // Starting the activity requires the flag to be true and a launch activity class
                // in the AdCoreManager params. FLAG_ACTIVITY_NEW_TASK is needed because context
                // may not be an Activity.
                if (hasActivity && AdCoreManager.getParams() != null && AdCoreManager.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreManager.getParams().getLaunchActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception exception) {
        }

        boolean handle = false;
        // 先尝试第一个反射处理方法
        try {
            if (primaryHandleMethod != null) {
                // The invoke result is unboxed to boolean. A null or non-Boolean return throws
                // inside the try and is swallowed, which leaves handle false.
                handle = (boolean) primaryHandleMethod.invoke(null, context, jsonStr);
            }
        } catch (Exception e) {
        }

        // 其他模块反射处理
        try {
            if (!handle) {
                if (fallbackHandleMethod != null) {
                    handle = (boolean) fallbackHandleMethod.invoke(null, context, jsonStr);
                }
            }
        } catch (Exception e) {
        }
        // The chain is the last resort, reached when both reflected calls were absent, failed or
        // returned false.
        if (!handle) {
            ChainDispatcher.dispatch(context, jsonStr);
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies one string field of the JSON object into the intent as an extra. A missing field
     * yields an empty string from optString, and a null intent or object adds nothing.
     */
    public static void putExtrasFromJson(Intent installIntent, JSONObject jsonObject) {
        long timestamp = System.currentTimeMillis();

        if (installIntent != null && jsonObject != null) {
            installIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putExtras(Intent intent, String cpSecondPartyId, String newUserAdId) {
        long timestamp = System.currentTimeMillis();

        // Without an intent or a non-empty cpSecondPartyId nothing is added, even when newUserAdId
        // is set; the second extra is optional.
        if (intent == null || TextUtils.isEmpty(cpSecondPartyId)) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1681286526403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cpSecondPartyId);
        if (!TextUtils.isEmpty(newUserAdId)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), newUserAdId);
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildPayload(String targetId, String link) {
        long timestamp = System.currentTimeMillis();

        // If link is not valid JSON, the second put throws JSONException and the result keeps only
        // the targetId entry. A null targetId adds no entry for that key, because put with a null
        // value removes it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), targetId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(link));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ret = jsonObject.toString();

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
