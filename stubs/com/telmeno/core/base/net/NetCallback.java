/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the answer to a server request,
   under the name the SDK's bidding clients use (the same as RequestCallback). */
package com.telmeno.core.base.net;

public interface NetCallback<T> extends RequestCallback<T> {
}
