/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: ServiceManager's lookup. */
package com.telmeno.core.base.services;

public final class ModuleServices {
    private ModuleServices() {
    }

    public static <T> T getService(Class<T> type) {
        return ServiceManager.getService(type);
    }
}
