/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's user (sign-in) service. */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

public interface IUserService {
    /** The signed-in user, or null. */
    WxUserLoginResult getWxUserInfo();

    /** Signs in with the device ("ad head") and answers the user. */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** When the device was attributed (activated), in ms; 0 before. */
    long getUserAttributionTime();
}
