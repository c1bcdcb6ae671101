/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the answers to a WeChat sign-in. */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWxCallback {
    void loginCallback(WxUserLoginResult result);

    void onResp(BaseResp resp);

    void onWxLoginAuthorizeResult(WxLoginResult result);
}
