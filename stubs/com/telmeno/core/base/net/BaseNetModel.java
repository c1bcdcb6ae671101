/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the base of a model that talks
   to one service of the SDK's server. */
package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseNetModel {
    protected final Context context;

    protected BaseNetModel(Context context) {
        this.context = context;
    }

    protected abstract String getServicePath();

    protected String getHost() {
        return DeviceInfo.getHost();
    }

    protected String getUrl(String path) {
        return DeviceInfo.buildUrl(getHost(), getServicePath(), path);
    }

    protected NetRequest.Builder<JSONObject> requestBuilder() {
        return NetRequest.builder(context);
    }
}
