/*
 * Opens the withdraw page when a push message's action matches, by calling launchWithdrawActivity
 * on the ISupportService from ServiceManager. A matching action returns true after that call. An
 * empty or different action returns false, as does any exception, including a failed JSON parse of
 * msgData.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 跳转提现页面
 */
public class WithdrawActionHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String msgData) {
        long tsl = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(msgData);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An absent action comes back from optString as an empty string, so the isEmpty check
            // rejects it before equals runs.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                com.telmeno.core.base.services.ServiceManager.getService(ISupportService.class).launchWithdrawActivity(context);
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
