/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the client of the SDK server's
   withdraw service: binding WeChat or another account, the withdraw options and the withdraw records. */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "withdraw";
    }

    /** Binds the WeChat account of the code to the user. */
    public void a(String userId, String wxCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "userId", userId);
        put(body, "code", wxCode);
        post("bindWechat", body, listener, errorListener);
    }

    /** Binds an account (type 1 WeChat, 2 Alipay) to the user. */
    public void a(int accountType, String accountId, String accountName, Response.Listener<JSONObject> listener,
                  Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "accountType", accountType);
        put(body, "accountId", accountId);
        put(body, "accountName", accountName);
        post("bindAccount", body, listener, errorListener);
    }

    /** The withdraw options of the user. */
    public void b(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "userId", userId);
        post("withdrawList", body, listener, errorListener);
    }

    /** The withdraw records of the user. */
    public void c(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "userId", userId);
        post("withdrawRecords", body, listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(buildUrl(null, path)).json(body).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
