/*
 * Holds the application context and a shared Volley request queue for subclasses. Subclasses
 * supply the service path that is joined after the server address.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 业务接口客户端基类：持有应用 Context 和请求队列（{@link RequestQueueProvider#getContextQueue}），
 * 子类用 {@link #getBaseUrl()} 给出本组接口的服务路径，拼在服务器地址之后。
 */
public abstract class BaseRequestClient {

    protected final Context context;
    protected final RequestQueue requestQueue;

    public BaseRequestClient(Context context) {
        // Prefers the application context so the client does not keep an activity alive. It falls
        // back to the given context only if that returns null.
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        // The queue comes from the provider for this context, so clients built on the same context
        // can share one queue.
        this.requestQueue = RequestQueueProvider.getContextQueue(this.context);
    }

    /**
     * 本组接口的服务路径
     */
    protected abstract String getBaseUrl();

    /**
     * 拼接请求地址时使用的服务路径（同 {@link #getBaseUrl()}）
     */
    protected String getHostUrl() {
        // Separate hooks let a subclass give a different path for request URLs and for signing.
        // Both equal getBaseUrl unless overridden.
        return getBaseUrl();
    }

    /**
     * 拼接签名地址时使用的服务路径（同 {@link #getBaseUrl()}）
     */
    protected String getAppSecret() {
        return getBaseUrl();
    }
}
