/*
 * Asynchronous coin and withdrawal API. Every method reports through a CallBackListener on success
 * or a CallBackErrorListener on failure instead of returning a value, so results arrive only in
 * those callbacks.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币与提现相关接口（实现见 CoinManager）。
 */
public interface CoinService {

    /**
     * Lists all coin configs; getCoinConfig fetches the one for a single user.
     */
    void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    void getCoinConfig(String userId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    /**
     * Like operateCoinAsync but also passes adId, tying the coin change to an ad. action selects
     * the operation and amount is a boxed Double.
     */
    void operateCoinWithAd(String userId, int action, Double amount, String adId,
                           CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void operateCoinAsync(String userId, int action, Double amount, CallBackListener<OperateCoinInfo> listener,
                          CallBackErrorListener errorListener);

    /**
     * The result is delivered as a raw JSONObject rather than a bean, so callers parse its fields
     * themselves.
     */
    void getCoinAction(String userId, int action, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * This method and the next two deliver raw JSONArray lists for the user, which callers parse
     * themselves.
     */
    void getCoinArray(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getWithdrawCoinArray(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getWithdrawRecords(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    /**
     * Binds a WeChat account to the user with the given wxCode; the outcome is a CommonResp.
     */
    void bindWechat(String userId, String wxCode, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);

    /**
     * Unlike the other calls, takes no userId; the account is identified by its type, id and name.
     */
    void bindAccount(int accountType, String accountId, String accountName, CallBackListener<CommonResp> listener,
                     CallBackErrorListener errorListener);
}
