/*
 * Central lookup for app service providers. Each getter first asks ARouter for a provider by a
 * decoded route path through loadProvider(String), which caches the result per path. When that
 * yields null, the account, main and cocos getters fall back to a per-type instance built by a
 * supplied constructor and initialised once. The push getter instead falls back to a no-op that
 * only logs, and the app getter may return null. The class is a double-checked singleton and also
 * holds an AppRouter that is set from outside.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppRouter;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.function.Supplier;

public class RouterServices {


    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RouterServices mInstance;

    /**
     * 缓存服务
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public static RouterServices getInstance() {
        if (mInstance == null) {
            synchronized (RouterServices.class) {
                if (mInstance == null) {
                    mInstance = new RouterServices();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取用户服务
     */
    public IAccountService getAccountService() {
        IAccountService service = loadProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the route lookup gives null, a lazily created fallback is used. Later calls hit the
        // cached null for the path and then get the same cached fallback instance.
        if (service == null) service = loadProvider(IAccountService.class, AccountServiceImpl::new);
        return service;
    }

    /**
     * 获取APP服务
     */
    public IAppService getAppService() {
        // No fallback here: callers must handle null when the route lookup fails.
        IAppService service = loadProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return service;
    }


    /**
     * 获取PUSH服务
     * */
    public IPushService getPushService() {
        IPushService service = loadProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 未找到服务时返回空实现，防止崩溃
        if (service == null) {
            // A new no-op object is built on each call that misses. Every method only logs, and
            // getPushToken returns an empty string, so callers need no null check.
            service = new IPushService() {
                @Override
                public void showNotification(Context context, int notificationId, PendingIntent pendingIntent,
                        String title, String content, String summary, String ticker, int smallIcon,
                        String largeIconUrl, String channelId) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void setAlias(String alias) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initPush(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void bindActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void unbindActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void preInitPush(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }


                @Override
                public void stopPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void startPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void resumePush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };

        }
        return service;
    }



    /**
     * 获取MAIN服务
     */
    public IMainService getMainService() {
        IMainService service = loadProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) service = loadProvider(IMainService.class, MainServiceImpl::new);
        return service;
    }


    /**
     * 获取COCOS服务
     */
    public ICocosService getCocosService() {
        ICocosService service = loadProvider(
                StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
        if (service == null) service = loadProvider(ICocosService.class, CocosServiceImpl::new);
        return service;
    }



    /**
     * Returns null for an empty key. Any result from ARouter, including null, is cached by key, so
     * later calls return it without navigating again. If navigation throws, nothing is cached and
     * the next call tries again.
     */
    public <T extends IProvider> T loadProvider(String key) {
        if (TextUtils.isEmpty(key)) return null;
        T service = null;
        if (providerCache.containsKey(key))
            service = (T) providerCache.get(key);
        else {
            try {
                // navigation() with only a path resolves the provider registered for that route.
                service = (T) ARouter.getInstance().build(key).navigation();
                providerCache.put(key, service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return service;
    }

    /**
     * 路由表查不到服务时按类型加入：创建并缓存应用自己的实现
     */
    private final HashMap<Class<?>, IProvider> typeCache = new HashMap<>();

    /**
     * Creates one provider per type, initialises it with the application and caches it. Locking
     * typeCache makes the create-and-put happen once even when threads race, and init runs before
     * the instance is shared.
     */
    private <T extends IProvider> T loadProvider(Class<T> type, Supplier<? extends T> creator) {
        synchronized (typeCache) {
            IProvider service = typeCache.get(type);
            if (service == null) {
                service = creator.get();
                service.init(AppSystemUtils.getApplication());
                typeCache.put(type, service);
            }
            return type.cast(service);
        }
    }

    /**
     * Null until setAppRouter is called; nothing in this class sets it.
     */
    public AppRouter appRouter;
    public AppRouter getAppRouter() {
        return appRouter;
    }

    public void setAppRouter(AppRouter appRouter) {
        this.appRouter = appRouter;
    }
}
