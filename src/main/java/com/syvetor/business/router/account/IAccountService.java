package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.AccountInfo;
import unnamed.AccountLoginListener;
import unnamed.AccountStateListener;

public interface IAccountService extends IProvider {
    void registerListener(AccountStateListener listener);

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
}
