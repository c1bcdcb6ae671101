/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the obfuscated name of
   ServiceManager's lookup. */
package com.telmeno.core.base.services;

public final class a {
    private a() {
    }

    public static <T> T a(Class<T> type) {
        return ServiceManager.getService(type);
    }
}
