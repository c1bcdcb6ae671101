/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's one Volley request queue. */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telmeno.core.base.ContextHolder;

public final class NetRequestQueue {
    private static volatile RequestQueue queue;

    private NetRequestQueue() {
    }

    /** The queue (made on first use, with the given context or else the running application). */
    public static RequestQueue getInstance(Context context) {
        if (queue == null) {
            synchronized (NetRequestQueue.class) {
                if (queue == null) {
                    Context app = context != null ? context.getApplicationContext() : ContextHolder.getContext();
                    queue = Volley.newRequestQueue(app != null ? app : context);
                }
            }
        }
        return queue;
    }
}
