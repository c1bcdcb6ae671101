/*
 * Thin subclass of BaseRequestClient that only adds a second name for the service path.
 */
package com.syvetor.business.net;

import android.content.Context;

/**
 * 业务接口控制器基类，见 {@link BaseRequestClient}。
 */
public abstract class BaseNetController extends BaseRequestClient {

    public BaseNetController(Context context) {
        super(context);
    }

    /**
     * 默认服务路径（同 {@link #getBaseUrl()}）
     */
    protected String getDefaultBaseUrl() {
        // Any override of getBaseUrl changes this value as well.
        return getBaseUrl();
    }
}
