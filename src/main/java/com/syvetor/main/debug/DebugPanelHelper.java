/*
 * Keeps an activity and, after a permission grant, hands a single debug model holding the
 * DebugMenuFactory environment item to the same a and c chain the other launchers use. A denial
 * shows a toast, preceded by a confirm dialog when some permission was denied forever. The static
 * getNetworkType maps the current base URL from NetParams to a label by exact string comparison.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.ConfigKeys;

/**
 * 调试面板助手类
 * 负责初始化和启动调试面板功能
 */
public class DebugPanelHelper {
    /**
     * This activity is used for the environment item and for the dialog and toast on denial; the
     * helper keeps it for as long as the helper lives.
     */
    private Activity activity;
    public DebugPanelHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示调试面板
     */
    public void showDebugPanel() {
        // 申请权限后才拉起调试面板
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, request) -> {
                    // 直接重新申请
                    retryOnRationale(transActivity, request);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 创建新的调试相关菜单项并添加到调试面板
                        DebugModel debugModel = DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .appendItem(DebugMenuFactory.createEnvironmentItem(activity));

                        // 创建调试面板
                        com.telmeno.core.debugtools.b.a(AppSystemUtils.getApplication())
                            .a(debugModel)
                            .c();
                    }
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (!permissionsDeniedForever.isEmpty()) {
                            // 存在永久拒绝的权限
                            AppSystemUtils.showConfirmDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * 拒绝申请权限后，重新申请权限
     */
    private static void retryOnRationale(UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
        // again(true) lets PermissionUtils go on with the request, so a declined prompt is asked
        // again without an explanation step.
        request.again(true);
    }

    /**
     * 获取当前网络环境类型
     * @return 网络环境类型，未匹配时返回空串
     */
    public static String getNetworkType() {
        // getBaseUrl is called with true, and the result is matched below with equals, so any
        // difference in case or a trailing slash falls through to the empty result.
        String baseUrl = NetParams.getBaseUrl(true);

        // Checks run in order and the first exact match wins. Calling equals on the decoded or
        // constant side means a null baseUrl does not throw and ends in the empty-string branch.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ConfigKeys.SERVER_BASE_URL.equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return "";
        }
    }

}
