/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's one Volley request queue. */
package com.telmeno.core.base.net;

import android.content.Context;

import java.io.File;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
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
                    Context base = app != null ? app : context;
                    // built as Volley.newRequestQueue does, without its helper (which reaches for the Apache HTTP client
                    // that the JVM's Android classes lack)
                    queue = new RequestQueue(new DiskBasedCache(new File(base.getCacheDir(), "volley")),
                            new BasicNetwork(new HurlStack()));
                    queue.start();
                }
            }
        }
        return queue;
    }
}
