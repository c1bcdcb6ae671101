/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the answer to a server request. */
package com.telmeno.core.base.net;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFail(String message);
}
