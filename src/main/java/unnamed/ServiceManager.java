/*
 * Eager singleton that hands the game bridge two services, both fetched from RouterServices on
 * every call rather than cached.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.IAccountService;

/**
 * 给游戏桥用的服务入口：弹窗服务与用户服务，都由 RouterServices 按类型提供。
 */
public final class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public DialogService getDialogService() {
        // The dialog service is a lambda, so each call returns a new object that forwards the
        // context and callback to the main service's registerCallback.
        return (context, callback) -> RouterServices.getInstance().getMainService().registerCallback(context, callback);
    }

    public IAccountService getUserService() {
        return RouterServices.getInstance().getAccountService();
    }

    public interface DialogService {
        /** 显示无网络弹窗，关闭时回调 */
        void showNoNetworkDialog(Context context, NoNetworkCallback callback);
    }
}
