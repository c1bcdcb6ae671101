/*
 * Asks for one runtime permission through PermissionUtils and builds the debug models only after
 * it is granted. On a grant it collects models from several builder classes, plus one created on
 * the application that holds an environment item. All of them go into a single chain of a calls on
 * the object returned for the application, and the chain ends with c. The rationale hook always
 * asks again. A denial shows a toast, preceded by a confirm dialog when some permission was denied
 * forever. The permission name and every visible text come from StringDecoder.decode.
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
 * 完整调试面板启动器
 * 负责初始化和启动完整调试面板功能
 */
public class DebugFullPanelLauncher {

    /**
     * 显示完整调试面板
     * 包含所有调试功能和菜单项
     */
    public static void showFullDebugPanel(Activity activity) {
        // 申请权限后才拉起调试面板
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, request) -> {
                    // 重新申请
                    retryOnRationale(transActivity, request);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 构建各种调试菜单
                        DebugModel deviceInfoModel = DeviceInfoMenuBuilder.buildDeviceInfoModel(activity);
                        DebugModel createRouteModel = new DebugCreateRoute().getDebugModel(activity);
                        DebugModel serviceDebugModel = new ServiceDebugModelBuilder().createDebugModel(activity);
                        DebugModel adDebugModel = new AdDebugModelBuilder().createDebugModel(activity);
                        DebugModel testDebugModel = DebugMenuFactory.createDebugModel(activity);

                        // This model is created on the application rather than the activity. Its
                        // environment item comes from DebugMenuFactory.createEnvironmentItem, the
                        // same method DebugPanelHelper uses.
                        DebugModel debugModel = DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .appendItem(DebugMenuFactory.createEnvironmentItem(activity));
                        // 创建调试面板
                        com.telmeno.core.debugtools.b.a(AppSystemUtils.getApplication())
                            .a(debugModel)
                            .a(adDebugModel)
                            .a(deviceInfoModel)
                            .a(createRouteModel)
                            .a(serviceDebugModel)
                            .a(testDebugModel)
                            .a(DebugMenuBuilder.buildDebugModel())
                            .c();
                    }
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The dialog is shown only when the system will no longer prompt for a
                        // permission; the toast below appears on every denial, with or without the
                        // dialog.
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
        // Calling again(true) tells PermissionUtils to go on with the request, so the rationale
        // step never shows its own explanation before the prompt reappears.
        request.again(true);
    }

}
