/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the obfuscated text request
   (c.a(context).a(url).a(listener).a(errorListener).a() builds it, b() sends it); it is NetRequest's text request. */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;

public class c {
    private final NetRequest<String> request;

    private c(NetRequest<String> request) {
        this.request = request;
    }

    public static a a(Context context) {
        return new a(context);
    }

    /** Sends the request. */
    public void b() {
        request.request();
    }

    public static class a {
        private final NetRequest.Builder<String> builder;

        a(Context context) {
            builder = NetRequest.requestBuilder(context);
        }

        public a a(String url) {
            builder.url(url);
            return this;
        }

        public a a(Response.Listener<String> listener) {
            builder.success(listener);
            return this;
        }

        public a a(Response.ErrorListener listener) {
            builder.fail(listener);
            return this;
        }

        public c a() {
            return new c(builder.build());
        }
    }
}
