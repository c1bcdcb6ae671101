/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: a result code and its message. */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

public class CommonResp {
    /** The code of an error that did not come from the server. */
    public static final int CODE_NET_ERROR = -1;

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** A server error keeps its code; any other error becomes CODE_NET_ERROR with its message. */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        return new CommonResp(CODE_NET_ERROR, error == null ? null : error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
