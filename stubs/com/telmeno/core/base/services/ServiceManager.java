/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: hands out the SDK's services by
   their interface. A module may register its own implementation (register); otherwise the stand-in's plain one
   answers. ServiceLocator, ModuleServices and the obfuscated a.a are the same lookup under the names the callers use. */
package com.telmeno.core.base.services;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = createDefault(type);
            if (service != null) {
                services.put(type, service);
            }
        }
        return (T) service;
    }

    private static Object createDefault(Class<?> type) {
        if (type == IModuleSceneAdService.class) {
            return new SceneAdServiceImpl();
        } else if (type == IUserService.class) {
            return new UserServiceImpl();
        } else if (type == ISdkConfigService.class) {
            return new SdkConfigServiceImpl();
        } else if (type == ISupportService.class) {
            return new SupportServiceImpl();
        }
        return null;
    }
}
