/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the plain user service. It keeps
   the user the SDK was given (there is no account server in this stand-in), and the attribution time is the time of
   the device activation. */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.deviceActivate.b;

class UserServiceImpl implements IUserService {
    private static final String PREFS = "telmeno_user";
    private static final String KEY_USER = "user";
    private static final String KEY_WX = "wx_bound";
    private static final String KEY_ALI = "ali_bound";

    private SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : JSON.parseObject(json, WxUserLoginResult.class);
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        WxUserLoginResult user = getWxUserInfo();
        if (user != null) {
            if (listener != null) {
                listener.onResponse(user);
            }
        } else if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError("no signed-in user"));
        }
    }

    @Override
    public boolean hasBindWxInfo() {
        return prefs().getBoolean(KEY_WX, false);
    }

    @Override
    public boolean hasBindAliInfo() {
        return prefs().getBoolean(KEY_ALI, false);
    }

    @Override
    public long getUserAttributionTime() {
        return b.a().b();
    }
}
