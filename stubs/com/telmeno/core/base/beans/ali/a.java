/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the result of an Alipay sign-in. */
package com.telmeno.core.base.beans.ali;

public class a {
    private final String userId;
    private final String authCode;

    public a(String userId, String authCode) {
        this.userId = userId;
        this.authCode = authCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthCode() {
        return authCode;
    }
}
