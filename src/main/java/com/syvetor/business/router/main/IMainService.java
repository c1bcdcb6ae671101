package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.MainCallback;
import unnamed.MainListener;
import unnamed.RequestParams;

public interface IMainService extends IProvider {

    boolean isReady();

    boolean isEnabled();

    void switchTab(int index);

    void initWithActivity(Activity activity);

    void release();

    View createHomeView(Context context);

    void registerCallback(Context context, MainCallback callback);

    void addListener(MainListener listener);

    void requestByName(String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void refresh();

    void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestNotice(RequestParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void handleNotice(RequestParams params);

    /**
     * 提交阿里支付宝授权信息
     */
    void submitAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

}
