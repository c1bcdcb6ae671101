/*
 * Declares the account provider that ARouter looks up. Login, logout, token and user-id access,
 * user info and Alipay authorisation are left to the implementation, and the default methods map
 * other caller-facing names onto them. authorizeWechat turns a plain EventCallback into an
 * AccountLoginListener. login(LoginCallback2) goes straight to AccountManager, and
 * setActivityChannel writes to user preferences without passing through the implementation.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SpUtils;

import unnamed.AccountInfo;
import unnamed.AccountLoginListener;
import unnamed.AccountManager;
import unnamed.EventCallback;
import unnamed.LoginCallback2;
import unnamed.RequestParams;

public interface IAccountService extends IProvider {
    void registerListener(LoginCallback2 listener);

    void login(Context context, AccountLoginListener listener);

    void logout();
    
    void updateToken(String data); 
    
    String getUserId();

    AccountInfo getUserInfo();
    
    String getToken();
    
    /**
     * 阿里支付宝认证
     */
    void authWithAlipay(Context activity, AlipayAuthCallback callback);

    // 调用方使用的其他名字

    default String getAccessToken() {
        return getToken();
    }

    default String getAccountId() {
        return getUserId();
    }

    default AccountInfo getAccountInfo() {
        return getUserInfo();
    }

    default void authorizeAlipay(Context context, AlipayAuthCallback callback) {
        authWithAlipay(context, callback);
    }

    default void alipayAuth(Context context, AlipayAuthCallback callback) {
        authWithAlipay(context, callback);
    }

    /**
     * 微信授权（同 login），结果交给 callback
     */
    default void authorizeWechat(Context context, final EventCallback callback) {
        // A callback that is already an AccountLoginListener is passed on as it is. Otherwise a
        // wrapper forwards addResultListener, showMessage and dismiss one-to-one to it.
        if (callback instanceof AccountLoginListener) {
            login(context, (AccountLoginListener) callback);
            return;
        }
        login(context, new AccountLoginListener() {
            @Override
            public void addResultListener(RequestParams requestParams) {
                callback.addResultListener(requestParams);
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
     * 用当前设备 / 账号向服务端登录并拉取账号信息，结果交给 callback
     */
    default void login(LoginCallback2 callback) {
        // Unlike the two-argument login, this bypasses the implementation and asks the
        // AccountManager singleton for user info directly.
        AccountManager.getInstance().requestUserInfo(callback);
    }

    /**
     * 保存设备激活返回的归因渠道
     */
    default void setActivityChannel(String channel) {
        // A null channel is stored as an empty string, so later reads of activity_channel never
        // see null.
        SpUtils.openUserPrefs(AppSystemUtils.getApplication())
                .putString("activity_channel", channel == null ? "" : channel)
                .commitAsync();
    }
}
