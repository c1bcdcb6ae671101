/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the base of a client of one
   named service of the SDK's server. */
package com.telmeno.core.base.net;

import android.content.Context;

import android.text.TextUtils;

import org.json.JSONObject;

public abstract class BaseNetController {
    protected final Context context;

    protected BaseNetController(Context context) {
        this.context = context;
    }

    /** The name (path) of the service on the server. */
    protected String getServiceName() {
        return "";
    }

    /** host (the SDK's server when empty) + the service + path. */
    protected String buildUrl(String host, String path) {
        return DeviceInfo.buildUrl(TextUtils.isEmpty(host) ? DeviceInfo.getHost() : host, getServiceName(), path);
    }

    protected NetRequest.Builder<JSONObject> requestBuilder() {
        return NetRequest.builder(context);
    }
}
