/*
 * Process-wide entry point for WebView resource caching. init is called once at startup with a
 * builder, and the WebViewClient then passes each request through interceptRequest or
 * interceptUrl. Returning null lets the WebView load the resource itself.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import ren.yale.android.cachewebviewlib.h;

/**
 * WebView 资源缓存入口：应用启动时用 {@link MyWebViewCacheInterceptor.Builder} 初始化，
 * 网页容器的 WebViewClient 把资源请求交给它，由缓存拦截器应答（返回 null 表示交给 WebView 自己加载）。
 */
public class WebResourceCache {

    private static final WebResourceCache INSTANCE = new WebResourceCache();

    /**
     * volatile so that threads serving WebView requests see the interceptor as soon as init
     * publishes it.
     */
    private volatile h interceptor;

    private WebResourceCache() {
    }

    public static WebResourceCache getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call with a non-null builder builds the interceptor. Later calls are ignored,
     * even if they pass a different builder.
     */
    public synchronized void init(MyWebViewCacheInterceptor.Builder builder) {
        if (interceptor == null && builder != null) {
            interceptor = builder.build();
        }
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        // Reads the volatile field once, so the null check and the call below use the same
        // interceptor.
        h cache = interceptor;
        return cache == null || request == null ? null : cache.a(request);
    }

    public WebResourceResponse interceptUrl(String url) {
        h cache = interceptor;
        return cache == null || url == null ? null : cache.a(url);
    }
}
