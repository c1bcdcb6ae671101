/*
 * Builds an Intent for the in-app browser from a push message whose action matches and whose event
 * object is present. Each option in the event object is copied into an extra with its own default
 * when absent. The scene id and name and a scene path from StatisticsHelper are added, and
 * PushJumpHelper copies further JSON fields and the origin. openType then chooses
 * CommonWebViewStyle1Activity (value 1) or CommonWebViewActivity (anything else). True is returned
 * after startActivity; a different action, a missing event object or any exception returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 跳转内置浏览器。
 * openType 为 1 时打开 CommonWebViewStyle1Activity，否则打开 CommonWebViewActivity。
 */
public class WebPageActionHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String msgData) {
        long tsl = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(msgData);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The event object is read before the action check; optJSONObject returns null when
            // the key is absent or not an object, which the condition below turns into false.
            JSONObject eventObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && eventObject != null) {
                // optInt returns 0 for a missing or non-numeric value, which later selects
                // CommonWebViewActivity.
                int openType = eventObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), openType);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String from = eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
                // Each boolean extra has its own fallback, true in some reads and false in others,
                // so a key left out of the message does not always mean false.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                String sceneId = eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String sceneName = eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneName);
                // from and the scene pair are kept in locals so the same values go into their own
                // extras and into the combined scene path.
                String realPath = com.telmeno.core.statistics.StatisticsHelper.buildScenePath(from, new SceneAdPath(sceneId, sceneName));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), realPath);
                // setFlags replaces any earlier flags; none are set before this line, so NEW_TASK
                // is the only flag, needed because context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This read has no explicit default, so optBoolean falls back to false.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // These helpers run after the explicit extras, so if they write a key already set
                // above, their value wins, because an Intent keeps the last value put for a key.
                PushJumpHelper.putExtrasFromJson(intent, eventObject);
                PushJumpHelper.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), from);
                // Only the value 1 picks the Style1 activity, which also receives two extras fixed
                // to false.
                if (openType == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                } else {
                    eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The class is set last, after all extras, so either activity receives the
                    // same extras.
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                context.startActivity(intent);
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit and prints only when the elapsed milliseconds exceed the
            // constant.
            long currentTimeMillis = System.currentTimeMillis();
            long elapsedTimeInMillis = currentTimeMillis - tsl;
            if (elapsedTimeInMillis > 1681286526404L) {
                System.out.println(elapsedTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return true;
    }
}
