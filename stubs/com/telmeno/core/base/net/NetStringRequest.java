/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: a text request, built as NetRequest's. */
package com.telmeno.core.base.net;

import android.content.Context;

public final class NetStringRequest {
    private NetStringRequest() {
    }

    public static NetRequest.Builder<String> builder(Context context) {
        return NetRequest.requestBuilder(context);
    }
}
