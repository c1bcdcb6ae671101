/*
 * Shows the short debug entry. After a permission grant it builds the device info model and a main
 * model whose action calls DebugMenuLauncher.requestDebugMenu, which runs its own permission
 * request before showing its menu. Denial handling and the rationale retry work as in
 * DebugFullPanelLauncher.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * 调试面板启动器
 * 负责初始化和启动调试面板功能
 */
public class DebugPanelLauncher {

    /**
     * 显示简化版调试面板
     * 包含常用调试功能
     */
    public static void showDebugPanel(Activity activity) {
        // 申请权限后才拉起调试面板
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, request) -> {
                    // 直接重新申请
                    retryOnRationale(transActivity, request);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 创建设备信息调试菜单
                        DebugModel deviceInfoModel = DeviceInfoMenuBuilder.buildDeviceInfoModel(activity);
                        // 创建主菜单
                        DebugModel mainModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                            // 打开调试菜单
                            DebugMenuLauncher.requestDebugMenu(activity);
                        });
                        // deviceInfoModel goes into the chain before mainModel. The lambda given
                        // to mainModel is not run here; requestDebugMenu is called only when that
                        // action fires.
                        com.telmeno.core.debugtools.b.a(AppSystemUtils.getApplication())
                                .a(deviceInfoModel)
                                .a(mainModel)
                                .c();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The confirm dialog appears only for permanent denials; the toast below
                        // follows every denial.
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
        // again(true) lets PermissionUtils continue, so the rationale step simply repeats the
        // permission prompt.
        request.again(true);
    }
}
