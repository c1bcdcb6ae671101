/*
 * Implements the account service by passing login, Alipay authorization, user-info requests and
 * token lookup to the AccountManager singleton. The user id is kept in a local field that is
 * filled from user preferences. init must run before getUserId, because the preferences read uses
 * the context that init stores.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {

    private Context appContext;
    private String cachedUserId;

    @Override
    public void init(Context context) {
        // Stores the application context, not the caller's, so a passed Activity is not held by
        // this long-lived service.
        appContext = context.getApplicationContext();
    }

    @Override
    public String getUserId() {
        // 优先使用缓存
        if (TextUtils.isEmpty(cachedUserId)) {
            // The read happens only while the cache is null or empty. An empty stored value
            // therefore causes a fresh read on every call until a non-empty id is saved.
            cachedUserId = SpUtils.openUserPrefs(appContext)
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedUserId;
    }

    @Override
    public void updateToken(String token) {
        AccountManager.getInstance().saveUserId(token);
    }

    @Override
    public void login(Context context, AccountLoginListener listener) {
        AccountManager.getInstance().loginWithWeChat(context, listener);
    }

    @Override
    public void authWithAlipay(Context context, AlipayAuthCallback callback) {
        AccountManager.getInstance().loginWithAlipay(context, callback);
    }

    /**
     * 获取 Token
     */
    @Override
    public String getToken() {
        // Returns null both when no user info is loaded and when the loaded info has no token.
        AccountInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.token != null) {
            return userInfo.token;
        }
        return null;
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        registerListener((LoginCallback2) null);
    }

    /**
     * 注册用户信息监听
     */
    @Override
    public void registerListener(LoginCallback2 callback) {
        AccountManager.getInstance().requestUserInfo(callback);
    }

    /**
     * 获取当前用户信息
     */
    @Override
    public AccountInfo getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }
}
