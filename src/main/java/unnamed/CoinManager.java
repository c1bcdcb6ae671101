/*
 * Exposes the coin service as a process-wide singleton. It covers coin configs, coin operations
 * with or without ad data, balances, withdraw lists and records, and WeChat or Alipay account
 * binding. Each public method wraps its network call in runWhenLoggedIn, so the call waits for a
 * login attempt when no user id is cached. Coin endpoints go through coinNetController and
 * withdraw or binding endpoints through withdrawNetController. Every response or VolleyError is
 * funnelled into dispatchSuccess or dispatchError, which post the listener call onto the main
 * thread.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinManager implements CoinService {
    
    /**
     * Sends every coin-related request (configs, operations, balances, coin arrays); each call
     * pairs a Volley success listener with an error listener.
     */
    private final EncryptedRequest coinNetController;
    /**
     * Sends the withdraw-list, withdraw-record and binding requests, all through its single-letter
     * methods a, b and c.
     */
    private final WithdrawNetController withdrawNetController;
    
    /**
     * The holder class is loaded only when getInstance first touches it, so the singleton is
     * created lazily and the JVM's class-initialisation lock makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final CoinManager INSTANCE = new CoinManager();
    }
    
    /**
     * Returns the shared instance; because the constructor is public, other code can still build
     * separate instances, each with its own pair of controllers.
     */
    public static CoinManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * Both controllers are built from the same com.telmeno.core.adcore.core.j.j() value, and both
     * fields are final, so they are fixed for the life of the instance.
     */
    public CoinManager() {
        coinNetController = new EncryptedRequest(com.telmeno.core.adcore.core.j.j());
        withdrawNetController = new WithdrawNetController(com.telmeno.core.adcore.core.j.j());
    }

    /**
     * 确保用户已登录后再执行操作
     * @param task 需要执行的任务
     */
    private void runWhenLoggedIn(final Runnable task) {
        // If no IUserService is registered the method returns without running the task, so neither
        // the success nor the error listener of the caller is ever invoked.
        IUserService userService = com.telmeno.core.base.services.a.a(IUserService.class);
        if (userService == null) {
            return;
        }
        WxUserLoginResult userInfo = userService.getWxUserInfo();
        // A cached user with a null id counts as logged out, the same as no cached user at all.
        if (userInfo == null || userInfo.getUserId() == null) {
            // Both the success and the error path run the task, so the request is sent even after
            // a failed login; any resulting server error then reaches the caller through the
            // request's own error listener.
            userService.loginByAdHead(
                    result -> runOnLoginSuccess(task, result),
                    error -> runOnLoginError(task, error)
            );
            return;
        }
        // Already logged in: the task runs at once on the calling thread, so the request is issued
        // before this method returns.
        task.run();
    }

    /**
     * The login error is ignored on purpose of flow: the task still runs so the caller always gets
     * a request attempt.
     */
    private static void runOnLoginError(final Runnable task, final VolleyError error) {
        task.run();
    }

    /**
     * The login result itself is not used; the request reads identity from its own arguments or
     * the controller.
     */
    private static void runOnLoginSuccess(final Runnable task, final WxUserLoginResult result) {
        task.run();
    }
    
    private void fetchCoinConfigList(final CallBackErrorListener errorListener, final CallBackListener listener) {
        // Sends a request with no body parameters; the response listener is an anonymous class
        // whose helper does the parsing.
        coinNetController.postEmpty(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
            
            public void handleResponse(JSONObject response) {
                // The string stored under the decoded key is parsed by fastjson into a list of
                // CoinConfig and handed to the caller unchanged, including when the parse yields
                // no list.
                List<CoinConfig> configList = JSON.parseArray(response.optString(StringDecoder.a(new byte[]{}, new byte[]{})), CoinConfig.class);
                dispatchSuccess(configList, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(error, errorListener);
            }
        });
    }
    
    @Override
    public void getCoinConfigList(final CallBackListener<List<CoinConfig>> listener, final CallBackErrorListener errorListener) {
        // The lambda captures both listeners, so they stay reachable until the login attempt and
        // the request finish.
        runWhenLoggedIn(() -> fetchCoinConfigList(errorListener, listener));
    }
    
    private void fetchCoinConfig(final String userId, final CallBackErrorListener errorListener, final CallBackListener listener) {
        coinNetController.postString(userId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
            
            public void handleResponse(JSONObject response) {
                JSONObject configJson = response.optJSONObject(StringDecoder.a(new byte[]{}, new byte[]{}));
                CoinConfig config = configJson == null ? null : JSON.parseObject(configJson.toString(), CoinConfig.class);
                dispatchSuccess(config, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(error, errorListener);
            }
        });
    }
    
    @Override
    public void getCoinConfig(final String userId, final CallBackListener<CoinConfig> listener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> fetchCoinConfig(userId, errorListener, listener));
    }
    
    @Override
    public void operateCoinWithAd(final String userId, final int action, final Double amount, final String adId,
                                   final CallBackListener<OperateCoinInfo> listener, final CallBackErrorListener errorListener) {
        // The ad cache is queried with adId before adId is checked; the ad-aware request is used
        // only when adId is non-null and the cache returns a bean, otherwise the plain operate
        // request is sent.
        StatisticsAdBean adBean = com.telmeno.core.adcore.ad.loader.cache.g.a().a(adId);
        
        if (adId == null || adBean == null) {
            // 没有广告信息，走普通接口
            runWhenLoggedIn(() -> operateCoinRequest(userId, action, amount, errorListener, listener));
        } else {
            // 有广告信息，走带广告的接口
            final String placementId = adBean.getPlacementId();
            // The ad position type is sent as its decimal string form, for example a type of 3
            // becomes "3".
            final String positionType = String.valueOf(adBean.getAdPositionType());
            // All ad fields are read here, before the possible login wait, so the request carries
            // the cache contents as they were when operateCoinWithAd was called.
            final double ecpmValue = adBean.getTrueEcpm();
            final String sourceId = adBean.getSourceId();
            final String adPosId = adBean.getAdPosId();
            
            // The captured values are passed positionally to operateCoinWithAdRequest, so their
            // order must match that method's parameter list.
            runWhenLoggedIn(() -> operateCoinWithAdRequest(
                    userId, action, amount, adId, ecpmValue,
                    placementId, positionType, sourceId, adPosId,
                    errorListener, listener));
        }
    }
    
    private void operateCoinRequest(String userId, final int action, final Double amount,
                                    final CallBackErrorListener errorListener, final CallBackListener listener) {
        // Sends userId, action and amount through the encrypted-amount request; the response and
        // error are routed to the two handlers below.
        coinNetController.postEncryptedAmount(userId, action, amount, 
                response -> onOperateCoinResponse(errorListener, listener, response),
                error -> onOperateCoinError(errorListener, error));
    }
    
    private void onOperateCoinResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // The outer operation info comes from the string under one decoded key, parsed by fastjson
        // into OperateCoinInfo.
        OperateCoinInfo operateInfo = JSON.parseObject(
                response.optString(StringDecoder.a(new byte[]{}, new byte[]{})), 
                OperateCoinInfo.class);
        // When the nested object is present its numeric field overrides actualCoin, falling back
        // to -1.0 if that field is missing or not a number; when the object is absent actualCoin
        // keeps whatever fastjson parsed.
        JSONObject coinJson = response.optJSONObject(StringDecoder.a(new byte[]{}, new byte[]{}));
        if (coinJson != null) {
            operateInfo.setActualCoin(coinJson.optDouble(StringDecoder.a(new byte[]{}, new byte[]{}), -1.0));
        }
        dispatchSuccess(operateInfo, errorListener, listener);
    }
    
    private void onOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }
    
    private void operateCoinWithAdRequest(String userId, int action, Double amount, String orderId,
                                          double ecpm, String adId, String positionType,
                                          String platform, String sourceId,
                                          final CallBackErrorListener errorListener, final CallBackListener listener) {
        // Sends the operation together with the cached ad metrics (ecpm, placement, position type,
        // source and ad position ids) so the server can credit the coins for that ad.
        coinNetController.postEncryptedOrder(userId, action, amount, orderId, ecpm, adId, positionType, platform, sourceId,
                response -> onOperateCoinWithAdResponse(errorListener, listener, response),
                error -> onOperateCoinWithAdError(errorListener, error));
    }
    
    private void onOperateCoinWithAdResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // Parses the response the same way as onOperateCoinResponse: outer info from a string key,
        // then an optional actualCoin override with a -1.0 default.
        OperateCoinInfo operateInfo = JSON.parseObject(
                response.optString(StringDecoder.a(new byte[]{}, new byte[]{})), 
                OperateCoinInfo.class);
        JSONObject coinJson = response.optJSONObject(StringDecoder.a(new byte[]{}, new byte[]{}));
        if (coinJson != null) {
            operateInfo.setActualCoin(coinJson.optDouble(StringDecoder.a(new byte[]{}, new byte[]{}), -1.0));
        }
        dispatchSuccess(operateInfo, errorListener, listener);
    }
    
    private void onOperateCoinWithAdError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }
    
    private void requestOperateCoin(final String userId, final int action, final Double amount,
                                    final CallBackErrorListener errorListener, final CallBackListener listener) {
        // Sends userId, action and amount through postRawString, unlike the encrypted-amount
        // request used by operateCoinRequest.
        coinNetController.postRawString(userId, action, amount, response -> onRequestOperateCoinResponse(errorListener, listener, response),
                error -> onRequestOperateCoinError(errorListener, error));
    }
    
    @Override
    public void operateCoinAsync(final String userId, final int action, final Double amount, final CallBackListener<OperateCoinInfo> listener,
                                  final CallBackErrorListener errorListener) {
        // The async variant skips the ad cache lookup entirely and always uses the raw-string
        // request.
        runWhenLoggedIn(() -> requestOperateCoin(userId, action, amount, errorListener, listener));
    }
    
    private void onRequestOperateCoinResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // Same parsing rule as the other operate handlers: if the nested coin object exists,
        // actualCoin becomes its field or -1.0.
        OperateCoinInfo operateInfo = JSON.parseObject(
                response.optString(StringDecoder.a(new byte[]{}, new byte[]{})), 
                OperateCoinInfo.class);
        JSONObject coinJson = response.optJSONObject(StringDecoder.a(new byte[]{}, new byte[]{}));
        if (coinJson != null) {
            operateInfo.setActualCoin(coinJson.optDouble(StringDecoder.a(new byte[]{}, new byte[]{}), -1.0));
        }
        dispatchSuccess(operateInfo, errorListener, listener);
    }
    
    private void onRequestOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }
    
    private void requestCoinAction(final String userId, final int action, final CallBackErrorListener errorListener, final CallBackListener listener) {
        // Sends only userId and the action code; no amount is involved.
        coinNetController.postStringAndInt(userId, action, response -> onCoinActionResponse(errorListener, listener, response),
                error -> onCoinActionError(errorListener, error));
    }
    
    private void onCoinActionResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // The raw response JSONObject is forwarded without parsing, so callers of getCoinAction
        // read its fields themselves.
        dispatchSuccess(response, errorListener, listener);
    }
    
    private void onCoinActionError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }
    
    @Override
    public void getCoinAction(final String userId, final int action, final CallBackListener<JSONObject> listener,
                               final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestCoinAction(userId, action, errorListener, listener));
    }
    
    private void requestUserCoinInfo(String userId, final CallBackErrorListener errorListener, final CallBackListener listener) {
        // Fetches the balance data for userId through the encrypted simple request.
        coinNetController.postEncryptedSimple(userId, response -> onUserCoinInfoResponse(errorListener, listener, response),
                error -> onUserCoinInfoError(errorListener, error));
    }
    
    @Override
    public void getUserCoinInfo(final String userId, final CallBackListener<UserCoinInfo> listener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestUserCoinInfo(userId, errorListener, listener));
    }
    
    private void onUserCoinInfoResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // The string under the decoded key is parsed into UserCoinInfo and delivered as it comes
        // out of fastjson.
        UserCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.a(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        dispatchSuccess(coinInfo, errorListener, listener);
    }
    
    private void onUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }
    
    private void requestCoinArray(final String userId, final CallBackErrorListener errorListener, final CallBackListener listener) {
        // Sends userId directly with no extra parameters.
        coinNetController.postStringDirect(userId, response -> onCoinArrayResponse(errorListener, listener, response),
                error -> onCoinArrayError(errorListener, error));
    }
    
    @Override
    public void getCoinArray(final String userId, final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestCoinArray(userId, errorListener, listener));
    }
    
    private void onCoinArrayResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // optJSONArray returns null when the key is missing or not an array, and that null is
        // delivered to onSuccess rather than treated as an error.
        JSONArray coinArray = response.optJSONArray(StringDecoder.a(new byte[]{}, new byte[]{}));
        dispatchSuccess(coinArray, errorListener, listener);
    }
    
    private void onCoinArrayError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }
    
    private void requestWithdrawCoinArray(String userId, final CallBackErrorListener errorListener, final CallBackListener listener) {
        // Passes userId and both callbacks to withdrawNetController.b.
        withdrawNetController.b(userId, response -> onWithdrawCoinArrayResponse(errorListener, listener, response),
                error -> onWithdrawCoinArrayError(errorListener, error));
    }
    
    @Override
    public void getWithdrawCoinArray(final String userId, final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestWithdrawCoinArray(userId, errorListener, listener));
    }
    
    private void onWithdrawCoinArrayResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // Same missing-key rule as onCoinArrayResponse: a missing or non-array value reaches the
        // listener as null.
        JSONArray coinArray = response.optJSONArray(StringDecoder.a(new byte[]{}, new byte[]{}));
        dispatchSuccess(coinArray, errorListener, listener);
    }
    
    private void onWithdrawCoinArrayError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }
    
    private void requestWithdrawRecords(String userId, final CallBackErrorListener errorListener, final CallBackListener listener) {
        // Passes userId and both callbacks to withdrawNetController.c.
        withdrawNetController.c(userId, response -> onWithdrawRecordsResponse(errorListener, listener, response),
                error -> onWithdrawRecordsError(errorListener, error));
    }
    
    @Override
    public void getWithdrawRecords(final String userId, final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestWithdrawRecords(userId, errorListener, listener));
    }
    
    private void onWithdrawRecordsResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // The records array is extracted the same way, with null delivered when the key is absent.
        JSONArray recordsArray = response.optJSONArray(StringDecoder.a(new byte[]{}, new byte[]{}));
        dispatchSuccess(recordsArray, errorListener, listener);
    }
    
    private void onWithdrawRecordsError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }
    
    @Override
    public void bindWechat(String userId, String wxCode, CallBackListener<CommonResp> listener,
                           CallBackErrorListener errorListener) {
        // Binding is deferred until a login attempt completes, like every other public call here.
        runWhenLoggedIn(() -> bindWechatInternal(userId, wxCode, listener, errorListener));
    }
    
    private void bindWechatInternal(String userId, String wxCode, CallBackListener<CommonResp> listener,
                                    CallBackErrorListener errorListener) {
        // The service is looked up again here instead of reusing the one from runWhenLoggedIn, and
        // its result is not null-checked.
        IUserService userService = com.telmeno.core.base.services.a.a(IUserService.class);
        // If WeChat info is already bound the bind request goes out directly; otherwise a WeChat
        // authorization runs first and the request follows only on success.
        if (userService.hasBindWxInfo()) {
            requestWechatBind(userId, wxCode, listener, errorListener);
        } else {
            // Of the three callback methods only onWxLoginAuthorizeResult acts; loginCallback and
            // onResp are left empty.
            com.telmeno.core.adcore.core.j.a(com.telmeno.core.adcore.core.j.j(), new IWxCallback() {
                @Override
                public void loginCallback(WxUserLoginResult loginResult) {

                }

                @Override
                public void onResp(BaseResp baseResp) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // A result code of 0 counts as successful authorization; a null result or any
                    // other code ends with an error callback and no bind request.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        requestWechatBind(userId, wxCode, listener, errorListener);
                    } else {
                        dispatchError(new VolleyError(StringDecoder.a(new byte[]{}, new byte[]{})), errorListener);
                    }
                }
            });
        }
    }
    
    private void requestWechatBind(String userId, String wxCode, CallBackListener<CommonResp> listener,
                                   CallBackErrorListener errorListener) {
        // Passes userId, the WeChat code and the callbacks to withdrawNetController.a.
        withdrawNetController.a(userId, wxCode, response -> onWechatBindResponse(errorListener, listener, response),
                error -> onWechatBindError(errorListener, error));
    }
    
    private void onWechatBindResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // The code under the decoded key defaults to -2 when absent, and it is wrapped in a
        // CommonResp with an empty message.
        int resultCode = response.optInt(StringDecoder.a(new byte[]{}, new byte[]{}), -2);
        CommonResp result = new CommonResp(resultCode, "");
        // The code reaches the caller through onSuccess even when it signals failure, so the
        // listener must inspect CommonResp itself.
        dispatchSuccess(result, errorListener, listener);
    }
    
    private void onWechatBindError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }
    
    @Override
    public void bindAccount(int accountType, String accountId, String accountName, CallBackListener<CommonResp> listener,
                            CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> bindAccountInternal(accountType, accountId, accountName, listener, errorListener));
    }
    
    private void bindAccountInternal(int accountType, String accountId, String accountName,
                                     CallBackListener listener, CallBackErrorListener errorListener) {
        IUserService userService = com.telmeno.core.base.services.a.a(IUserService.class);
        
        // Type 1 follows the WeChat path and type 2 the Alipay path; any other value sends no
        // request and fires neither listener.
        if (accountType == 1) {
            // 微信绑定
            if (userService.hasBindWxInfo()) {
                requestAccountBind(accountType, accountId, accountName, listener, errorListener);
            } else {
                com.telmeno.core.adcore.core.j.a(com.telmeno.core.adcore.core.j.j(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult loginResult) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // A WeChat result code of 0 triggers the bind; a null result or any other
                        // code becomes an error.
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestAccountBind(accountType, accountId, accountName, listener, errorListener);
                        } else {
                            dispatchError(new VolleyError(StringDecoder.a(new byte[]{}, new byte[]{})), errorListener);
                        }
                    }
                });
            }
        } else if (accountType == 2) {
            // 支付宝绑定
            if (userService.hasBindAliInfo()) {
                requestAccountBind(accountType, accountId, accountName, listener, errorListener);
            } else {
                // Alipay authorization needs a foreground activity, so with none available the
                // caller receives an error immediately and no authorization starts.
                if (ActivityUtils.getTopActivity() == null) {
                    dispatchError(new VolleyError(StringDecoder.a(new byte[]{}, new byte[]{})), errorListener);
                    return;
                }
                
                // getTopActivity is called a second time here, so the activity used is the one on
                // top at this moment.
                com.telmeno.core.adcore.core.j.a(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(com.telmeno.core.base.beans.ali.a aliLoginResult) {
                        // The Alipay login result object is not used; success alone triggers the
                        // bind request.
                        requestAccountBind(accountType, accountId, accountName, listener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String errorMessage) {
                        // The failure text from Alipay is appended to the decoded message prefix
                        // before it is wrapped in a VolleyError.
                        dispatchError(new VolleyError(StringDecoder.a(new byte[]{}, new byte[]{}) + errorMessage), errorListener);
                    }
                });
            }
        }
    }
    
    private void requestAccountBind(int accountType, String accountId, String accountName, 
                                    CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // Uses the three-argument-plus-callbacks overload of withdrawNetController.a, separate
        // from the one used for WeChat code binding.
        withdrawNetController.a(accountType, accountId, accountName, 
                response -> onAccountBindResponse(errorListener, listener, response),
                error -> onAccountBindError(errorListener, error));
    }
    
    private void onAccountBindResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // Same rule as onWechatBindResponse: a missing code becomes -2 and the result goes to
        // onSuccess whatever its value.
        int resultCode = response.optInt(StringDecoder.a(new byte[]{}, new byte[]{}), -2);
        CommonResp result = new CommonResp(resultCode, "");
        dispatchSuccess(result, errorListener, listener);
    }
    
    private void onAccountBindError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    /**
     * 在主线程分发错误
     */
    private void dispatchError(final VolleyError error, final CallBackErrorListener errorListener) {
        // Every error, whether from the network or built locally during authorization, is
        // delivered on the main thread so listeners can touch UI.
        ThreadUtils3.runOnMainThread(() -> notifyError(errorListener, error));
    }

    private static void notifyError(final CallBackErrorListener errorListener, final VolleyError error) {
        if (errorListener != null) {
            // The VolleyError is converted by CommonResp.dealByVolleyError before delivery; a null
            // errorListener means the error is dropped.
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

    /**
     * Success data is posted to the main thread in the same way; the errorListener argument is not
     * used on this path.
     */
    private <T> void dispatchSuccess(final T data, final CallBackErrorListener errorListener, final CallBackListener<T> listener) {
        ThreadUtils3.runOnMainThread(() -> notifySuccess(listener, data));
    }

    private static void notifySuccess(CallBackListener listener, Object data) {
        // A null listener means the result is silently discarded after the main-thread hop.
        if (listener != null) {
            listener.onSuccess(data);
        }
    }
}
