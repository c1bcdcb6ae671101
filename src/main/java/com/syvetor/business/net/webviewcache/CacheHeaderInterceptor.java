/*
 * Network interceptor that rewrites response caching headers so that OkHttp's disk cache keeps and
 * reuses responses, unless the request marks NORMAL caching.
 */
package com.syvetor.business.net.webviewcache;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;

class CacheHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String header = request.header(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        Response response = chain.proceed(request);
        // A header equal to NORMAL's ordinal leaves the server's headers as sent.
        if (!TextUtils.isEmpty(header) && header.equals("" + CacheType.NORMAL.ordinal())) {
            return response;
        }
        return response.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control")
                .header("Cache-Control", "max-age=3153600000").build();
    }
}
