/*
 * Turns a matching push message into a custom dialog. The event object's dialog id, URL and scene
 * id and name are read, and the scene pair is wrapped in a SceneAdPath. These go to
 * LaunchGeneralDialog on the ISupportService from ServiceManager. The method returns true only
 * after that call, and false for another action, a missing event object or any exception.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 跳转自定义弹窗。
 */
public class GeneralDialogActionHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String msgData) {
        long tsl = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(msgData);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // isEmpty guards the missing-key case, since optString returns an empty string rather
            // than null.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject eventObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (eventObject != null) {
                    // optInt gives 0 when the id is missing or not numeric, and the optString
                    // reads give empty strings, so a sparse event object still launches with these
                    // defaults.
                    int dialogId = eventObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String url = eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String sceneId = eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String sceneName = eventObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SceneAdPath scenePath = new SceneAdPath(sceneId, sceneName);
                    // If getService returns null, the NullPointerException is caught below and the
                    // method returns false.
                    com.telmeno.core.base.services.ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, dialogId, url, scenePath);
                } else {
                    return false;
                }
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
