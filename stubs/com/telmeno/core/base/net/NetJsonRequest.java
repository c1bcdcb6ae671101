/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: a JSON request, built as NetRequest's. */
package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

public final class NetJsonRequest {
    private NetJsonRequest() {
    }

    public static NetRequest.Builder<JSONObject> builder(Context context) {
        return NetRequest.builder(context);
    }
}
