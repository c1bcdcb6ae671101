/* Stand-in for Stetho's OkHttp interceptor (com.facebook.stetho.okhttp3), which is not on Maven Central
   here: Stetho shows network traffic in Chrome's developer tools; the stand-in passes every request on
   unchanged. */
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
