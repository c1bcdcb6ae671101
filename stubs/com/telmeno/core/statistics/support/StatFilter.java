/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: decides which statistics events
   are kept back. The cache asks shouldIntercept, the filters answer shouldFilter: the same question. */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

public interface StatFilter {
    boolean shouldFilter(String eventName, JSONObject properties);

    default boolean shouldIntercept(String eventName, JSONObject properties) {
        return shouldFilter(eventName, properties);
    }
}
