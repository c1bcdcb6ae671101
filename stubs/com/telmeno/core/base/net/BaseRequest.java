/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the base of a client that sends
   its requests on the SDK's Volley queue. */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.telmeno.core.base.ContextHolder;

public abstract class BaseRequest {
    protected final Context context;
    protected final RequestQueue queue;

    protected BaseRequest(Context context) {
        Context app = context != null ? context.getApplicationContext() : null;
        this.context = app != null ? app : (context != null ? context : ContextHolder.getContext());
        this.queue = NetRequestQueue.getInstance(this.context);
    }

    protected abstract String getUrl();
}
