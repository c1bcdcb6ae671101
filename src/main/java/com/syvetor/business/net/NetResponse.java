/*
 * Wraps a Volley request so callers can cancel it or check whether it was cancelled without
 * handling the Request type themselves.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * 已发出请求的句柄，可取消请求
 */
public class NetResponse {

    private final Request<?> request;

    private NetResponse(Request<?> request) {
        this.request = request;
    }

    /**
     * wrap and fromRequest both create a new handle. A null request is accepted, and the handle
     * then does nothing.
     */
    public static NetResponse fromRequest(Request<?> request) {
        return new NetResponse(request);
    }

    /**
     * 同 {@link #fromRequest(Request)}
     */
    public static NetResponse wrap(Request<?> request) {
        return fromRequest(request);
    }

    /**
     * 取消请求，response 可为 null
     */
    public static void cancel(NetResponse response) {
        if (response != null) {
            response.cancel();
        }
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    public boolean isCanceled() {
        // Reports false when there is no request.
        return request != null && request.isCanceled();
    }

    public Request<?> getRequest() {
        return request;
    }
}
