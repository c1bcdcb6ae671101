/*
 * Cancellable handle around a Volley request that accepts null, with the same behaviour as
 * NetResponse but without the static helpers.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * 已发出请求的句柄，可取消请求
 */
public class RequestHandle {

    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    /**
     * A null request gives a handle whose cancel does nothing and whose isCanceled returns false.
     */
    public static RequestHandle of(Request<?> request) {
        return new RequestHandle(request);
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    public boolean isCanceled() {
        return request != null && request.isCanceled();
    }
}
