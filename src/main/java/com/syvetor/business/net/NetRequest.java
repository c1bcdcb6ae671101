/*
 * Business JSON request that exposes the parent constructor unchanged. The request method and the
 * dispatch of results come from BusinessJsonRequest.
 */
package com.syvetor.business.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 业务请求：有请求体时 POST，无请求体时 GET，返回按 {@link BusinessJsonRequest} 的约定分发。
 */
public class NetRequest extends BusinessJsonRequest {

    public NetRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // A non-null jsonRequest makes the request a POST; null makes it a GET.
        super(url, jsonRequest, listener, errorListener);
    }
}
