/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the answer to an Alipay sign-in. */
package com.telmeno.core.base.beans.ali;

public interface IAliCallback {
    void onLoginSuccessful(a result);

    void onLoginFailure(String errorMessage);
}
