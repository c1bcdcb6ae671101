/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the error of a support function. */
package com.telmeno.core.support.functions.common;

public interface CallBackErrorListener {
    void onError(CommonResp error);
}
