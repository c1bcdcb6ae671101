/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the base of a client of one
   service of the SDK's server: urls are the server host, the service path and the function path. */
package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseNetClient {
    protected final Context context;

    protected BaseNetClient(Context context) {
        this.context = context;
    }

    /** The path of the service on the server. */
    protected String getServicePath() {
        return "";
    }

    protected String getBaseUrl() {
        return DeviceInfo.getHost();
    }

    protected String buildUrl(String path) {
        return DeviceInfo.buildUrl(getBaseUrl(), getServicePath(), path);
    }

    protected NetRequest.Builder<JSONObject> newRequestBuilder() {
        return NetRequest.builder(context);
    }

    protected NetRequest.Builder<JSONObject> requestBuilder() {
        return newRequestBuilder();
    }
}
