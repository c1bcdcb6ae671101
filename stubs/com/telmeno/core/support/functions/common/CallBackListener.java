/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the answer of a support function. */
package com.telmeno.core.support.functions.common;

public interface CallBackListener<T> {
    void onSuccess(T data);
}
