/*
 * Opens the activity class held in the SDK parameters when a push message carries the matching
 * action. A matching action returns true even when SdkParamsHolder has no params or no target
 * class, so the message is consumed without starting anything. A different action or any exception
 * returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.SdkParamsHolder;

import org.json.JSONObject;

/**
 * 打开 SDK 配置中指定的 Activity。
 */
public class OpenActivityActionHandler extends AbstractChainHandler {

    @Override
    public boolean canHandle(Context context, String msgData) {
        long tsl = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(msgData);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Both null checks must pass before getTargetActivityClass is used to build the
                // Intent; getParams is read again for each use.
                if (SdkParamsHolder.getParams() != null && SdkParamsHolder.getParams().getTargetActivityClass() != null) {
                    Intent intent = new Intent(context, SdkParamsHolder.getParams().getTargetActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any failure, including a startActivity error, returns false without printing a stack
            // trace.
            return false;
        } finally {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsedTimeInMillis = currentTimeMillis - tsl;
            if (elapsedTimeInMillis > 1681286526405L) {
                System.out.println(elapsedTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return true;
    }
}
