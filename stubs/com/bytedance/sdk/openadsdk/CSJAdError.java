/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: the error a
 * splash load answers with (codes: see TTAdNative). */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
