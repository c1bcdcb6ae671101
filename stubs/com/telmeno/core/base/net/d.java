/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the obfuscated form of
   ResponseCallback (a(result) for the answer, a(message) for the error). */
package com.telmeno.core.base.net;

public interface d<T> extends ResponseCallback<T> {
    void a(T result);

    void a(String message);

    @Override
    default void deliver(T result) {
        a(result);
    }

    @Override
    default void deliverError(String message) {
        a(message);
    }
}
