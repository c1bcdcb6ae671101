/*
 * Declares the main-module provider: readiness checks, tab switching, activity setup and release,
 * home view creation, callback registration, and several network requests answered through Volley
 * listeners. The default methods give these calls other names: syncLogin runs refresh,
 * uploadActionRecord runs switchTab, bindWechat runs requestNotice, bindAlipay runs
 * submitAlipayAuth, requestAlipayAuthInfo runs requestConfig, and showPackageInfo runs
 * initWithActivity. Each alias therefore behaves exactly like the method it forwards to.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.NoNetworkCallback;
import unnamed.RequestParams;
import unnamed.UserInfoCallback;

public interface IMainService extends IProvider {

    boolean isReady();

    boolean isEnabled();

    void switchTab(int index);

    void initWithActivity(Activity activity);

    void release();

    View createHomeView(Context context);

    void registerCallback(Context context, NoNetworkCallback callback);

    void addListener(UserInfoCallback listener);

    /**
     * Request methods declare throws Exception, so every caller, the aliases included, must catch
     * it or pass it on. Results arrive on the given listener or error listener.
     */
    void requestByName(String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void refresh();

    void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestNotice(RequestParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void handleNotice(RequestParams params);

    /**
     * 提交阿里支付宝授权信息
     */
    void submitAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    // 调用方使用的其他名字

    /**
     * 同步登录状态（同 refresh）
     */
    default void syncLogin() {
        refresh();
    }

    /**
     * 上报用户行为记录（同 switchTab：按编号请求服务端）
     */
    default void uploadActionRecord(int status) {
        // The status is passed on unchanged as the tab index, so its meaning is whatever switchTab
        // gives that number.
        switchTab(status);
    }

    /**
     * 提交微信授权信息绑定微信（同 requestNotice）
     */
    default void bindWechat(RequestParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        requestNotice(params, listener, errorListener);
    }

    /**
     * 提交支付宝授权信息绑定支付宝（同 submitAlipayAuth）
     */
    default void bindAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        submitAlipayAuth(bean, listener, errorListener);
    }

    /**
     * 请求支付宝授权参数（同 requestConfig）
     */
    default void requestAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        requestConfig(listener, errorListener);
    }

    /**
     * 显示应用信息（调试面板入口，同 initWithActivity）
     */
    default void showPackageInfo(Activity activity) {
        initWithActivity(activity);
    }

}
