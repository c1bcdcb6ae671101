/*
 * Keeps the signed-in account for the app. It fetches the account profile with the stored token,
 * parses it with fastjson, caches it in memory and in preferences, and hands the result to a
 * LoginCallback2 on the UI thread. The userInfo field is shared by two methods: getUserInfo loads
 * it lazily from preferences, and saveUserInfo overwrites it after a successful fetch. Each save
 * also runs the push service's account-change hook on a background thread. WeChat and Alipay
 * logins pass straight through to LoginManager inside forwarding callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdUserIdHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class AccountManager {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AccountManager sInstance;
    /**
     * Looked up once, at construction, and used only when saveUserInfo tells push about a new
     * account.
     */
    private final IPushService pushService;
    /**
     * Cached account. It stays null until getUserInfo finds stored JSON or a profile fetch
     * succeeds.
     */
    private AccountInfo userInfo;

    private AccountManager() {
        pushService = RouterServices.getInstance().getPushService();
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each building a manager.
     */
    public static AccountManager getInstance() {
        if (sInstance == null) {
            synchronized (AccountManager.class) {
                if (sInstance == null) {
                    sInstance = new AccountManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * After this, the next getInstance call builds a new manager. That manager starts with an
     * empty userInfo cache and looks up the push service again.
     */
    public static synchronized void resetInstance() {
        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * Normal results arrive through handleUserInfoResponse or notifyUserInfoError. Only an
     * exception thrown while starting the request is reported here, and it goes to the callback
     * directly on the calling thread, not posted to the UI thread.
     */
    public void requestUserInfo(LoginCallback2 callback) {
        try {
            ApiRequestBuilder.getInstance().requestWithToken(
                    response -> handleUserInfoResponse(callback, response),
                    error -> notifyUserInfoError(callback, error)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * optString gives an empty string when the field is missing, and fastjson parses that to null.
     * A missing field therefore ends in the error path, with the whole response text as the
     * message.
     */
    private void handleUserInfoResponse(LoginCallback2 callback, JSONObject response) {
        String json = response.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        AccountInfo accountInfo = JSON.parseObject(json, AccountInfo.class);
        if (accountInfo == null) {
            notifyUserInfoError(callback, new VolleyError(response.toString()));
            return;
        }
        // Saving comes before the user-state refresh and the callback, so both run after userInfo
        // already holds the new account.
        saveUserInfo(accountInfo);
        UserStateManager.getInstance().refresh();
        // Parsing and saving run on whichever thread delivered the response. Only the success
        // notice is posted to the UI thread.
        if (callback != null) {
            ThreadUtils2.runInUIThread(() -> notifyUserInfo(callback, accountInfo));
        }
    }

    private static void notifyUserInfo(LoginCallback2 callback, AccountInfo accountInfo) {
        callback.onSuccess(accountInfo);
    }

    /**
     * Null callbacks are dropped here, which is why deliverError can call its callback without
     * checking.
     */
    private static void notifyUserInfoError(LoginCallback2 callback, VolleyError error) {
        if (callback != null) {
            ThreadUtils2.runInUIThread(() -> deliverError(callback, error));
        }
    }

    private static void deliverError(LoginCallback2 callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }

    public void onUserIdChanged(String userId) {
    }

    /**
     * The wrapper passes each event through unchanged, so callback must be non-null by the time
     * any event arrives.
     */
    public void loginWithWeChat(Context context, final EventCallback callback) {
        LoginManager.getInstance().startWeChatLogin(context, new EventCallback() {
            @Override
            public void addResultListener(RequestParams params) {
                callback.addResultListener(params);
            }

            @Override
            public void showMessage(String message) {
                callback.showMessage(message);
            }

            @Override
            public void dismiss() {
                callback.dismiss();
            }
        });
    }

    /**
     * Forwards success, failure and cancel one-to-one, so callback must be non-null once the
     * Alipay flow reports back.
     */
    public void loginWithAlipay(Context context, final AlipayAuthCallback callback) {
        LoginManager.getInstance().startAlipayLogin(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onFailure(errorMsg);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    private void clearCaches() {
        SensorsAnalytics.emptyHook();
        AdUserIdHolder.setUserId("");
    }

    /**
     * Reads the saved user id. If it is null or empty, the method reads once more after 2000 ms
     * and passes whatever it finds then, even null, to onUserIdChanged. The try block covers only
     * the first read; the delayed read runs outside it.
     */
    public void loadSavedUserId() {
        try {
            String savedUserId = SpUtils.getDefault(AppSystemUtils.getApplication())
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            if (TextUtils.isEmpty(savedUserId)) {
                // Not stored yet; read it once more after a short delay
                ThreadUtils2.runDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                String userId = SpUtils.getDefault(AppSystemUtils.getApplication())
                                        .getString(
                                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                (String) null
                                        );
                                onUserIdChanged(userId);
                            }
                        },
                        2000L
                );
            } else {
                onUserIdChanged(savedUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null id is ignored. A non-empty id that differs from the account service's current id is
     * first sent as a Sensors tracking event. After that the id is stored in every non-null case,
     * including empty or unchanged ids, with a synchronous commit.
     */
    public void saveUserId(String userId) {
        if (userId == null) {
            return;
        }
        String currentId = RouterServices.getInstance().getAccountService().getUserId();
        if (!TextUtils.isEmpty(userId) && !userId.equals(currentId)) {
            try {
                JSONObject json = new JSONObject();
                json.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        userId
                );
                SensorsDataAPI.sharedInstance().track(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        json
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SpUtils pref = SpUtils.getInstance(AppSystemUtils.getApplication());
        pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        pref.commit();
    }

    /**
     * fastjson returns null for null text. So while nothing is stored, userInfo stays null and
     * every call reads preferences again.
     */
    public AccountInfo getUserInfo() {
        SpUtils pref = SpUtils.getInstance(AppSystemUtils.getApplication());
        if (userInfo == null) {
            String infoJson = pref.getString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    (String) null
            );
            userInfo = JSON.parseObject(infoJson, AccountInfo.class);
        }
        return userInfo;
    }

    /**
     * Memory is updated before the asynchronous write, so getUserInfo sees the new account even
     * before the write lands.
     */
    private void saveUserInfo(AccountInfo accountInfo) {
        userInfo = accountInfo;
        SensorsAnalytics.setProfileOnce(accountInfo.userId);
        SpUtils pref = SpUtils.getInstance(AppSystemUtils.getApplication());
        String json = JSON.toJSON(accountInfo).toString();
        pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        pref.commitAsync();
        ThreadUtils2.runInBackground(pushService::onAccountChanged);
    }
}
