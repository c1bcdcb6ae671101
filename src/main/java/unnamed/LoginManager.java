/*
 * Entry point for third-party login. It finds an Activity for the given Context, falling back to
 * the top of the activity stack, checks a permission where needed, then hands off to WeChatAuth or
 * AlipayLogin. loginWithCallback puts a LoginCallback over the WeChat flow, turning error messages
 * and cancellation into onFailed. The single instance holds no state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStackManager;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements WeChatLoginApi, AlipayLoginApi, LoginApi {

    private LoginManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class. JVM class
     * initialization makes that thread-safe without locking.
     */
    private static class InstanceHolder {

        private static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void startWeChatLogin(Context context, EventCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        if (!AppSystemUtils.hasPhonePermission(activity)) {
            callback.showMessage(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            return;
        }
        WeChatAuth.startWeChatAuth(activity, callback);
    }

    @Override
    public void unbindWeChat(Context context, EventCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        WeChatAuth.deleteWeChatAuth(activity, callback);
    }

    @Override
    public void startAlipayLogin(Context context, AlipayAuthCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        if (!AppSystemUtils.hasStoragePermission()) {
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayLogin.startAlipayAuth(activity, callback);
    }

    @Override
    public void unbindAlipay(Context context, AlipayAuthCallback callback) {
    }

    @Override
    public void loginWithCallback(
            String source,
            Context context,
            final LoginCallback loginCallback
    ) {
        // Without phone permission this returns before onStart, so loginCallback hears nothing.
        if (!AppSystemUtils.hasPhonePermission(context)) {
            return;
        }
        if (loginCallback != null) {
            // onStart is reported with the WeChat style before the permission-checked WeChat flow
            // starts. If that flow finds no activity, no later call follows.
            loginCallback.onStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }
        startWeChatLogin(context, new EventCallbackAdapter() {
            @Override
            public void addResultListener(RequestParams params) {
                super.addResultListener(params);
            }

            // Both an error message and a cancel (dismiss) end in onFailed, so loginCallback
            // cannot tell them apart.
            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                if (loginCallback != null) {
                    loginCallback.onFailed();
                }
            }

            @Override
            public void dismiss() {
                super.dismiss();
                if (loginCallback != null) {
                    loginCallback.onFailed();
                }
            }
        });
    }
}
