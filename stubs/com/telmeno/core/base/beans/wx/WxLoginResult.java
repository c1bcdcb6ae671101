/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the result of a WeChat authorisation
   (result code 0 = authorised, as WeChat's BaseResp.ErrCode.ERR_OK). */
package com.telmeno.core.base.beans.wx;

public class WxLoginResult {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
