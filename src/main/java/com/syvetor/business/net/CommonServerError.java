/*
 * Error passed to Volley error listeners when the server answers with a business failure. It
 * carries a status, a code and a message.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误（返回码不是成功时交给错误回调）
 */
public class CommonServerError extends VolleyError {

    /**
     * status and errorCode stay 0 until they are set.
     */
    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    /**
     * 请求返回的状态
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 服务端错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 服务端错误信息，未设置时为异常详情
     */
    @Override
    public String getMessage() {
        // A message that was set explicitly takes priority over the detail given to the
        // constructor.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
