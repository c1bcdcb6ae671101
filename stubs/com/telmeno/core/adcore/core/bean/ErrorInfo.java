/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: an ad error (code and message). */
package com.telmeno.core.adcore.core.bean;

public class ErrorInfo {
    private int code;
    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
