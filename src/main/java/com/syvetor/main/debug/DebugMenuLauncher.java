/*
 * Requests a permission and, when it is granted, passes two debug models into a chain rooted at
 * j.j(). The first is a list of copyable device, account and channel values built by
 * buildDebugModel. The second carries an action that opens CheckDebugModelBuilder. Each value
 * becomes an ISettingCopy through DebugModelItemCopyFac.b: plain values go through createCopyItem,
 * while values needing a null check get their own anonymous class. DebugPanelLauncher calls
 * requestDebugMenu from its main menu action. A denial here only shows a toast, and the rationale
 * hook always asks again.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.util.List;

import unnamed.DeviceInfo;

/**
 * 调试面板启动器
 * 负责权限管理和调试菜单的显示
 */
class DebugMenuLauncher {

    /**
     * 请求权限并显示调试菜单
     * 处理权限申请、拒绝、授予等各种情况
     */
    static void requestDebugMenu(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .rationale((transActivity, request) -> {
                    retryOnRationale(transActivity, request);
                })
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // buildDebugModel runs at grant time, so every value read outside a
                        // defaultValue method is captured at this moment.
                        com.telmeno.core.debugtools.b.a(j.j())
                                .a(buildDebugModel(activity))
                                .a(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), () -> {
                                    // The lambda is not run here; it is handed to the model, and
                                    // openDebugTools catches any exception it raises.
                                    openDebugTools(activity);

                                })).c();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Unlike the other launchers, a permanent denial gets no confirm dialog
                        // here; every denial ends with this toast alone.
                        com.telmeno.core.base.utils.toast.b.a(activity, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     *
     * 拒绝授权，重新授权，二次重新授权
     */
    private static void retryOnRationale(UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // again(true) lets PermissionUtils continue the request, so a denied prompt is shown again
        // at once.
        shouldRequest.again(true);
    }

    /**
     * 打开调试工具页面
     */

    private static void openDebugTools(Activity activity) {
        // Construction and show are both inside the try, so a failure in either only prints a
        // stack trace and never reaches the lambda that called this method.
        try {
            CheckDebugModelBuilder builder = new CheckDebugModelBuilder(activity);
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建调试模型
     * 包含设备ID、IP地址、OAID等信息项
     *
     * @return 调试模型
     */

    static DebugModel buildDebugModel(Activity activity) {

        // j.k() is evaluated now, and its string is what this item's defaultValue returns.
        DebugModelItem sdkInfoItem = createCopyItem(j.k(), StringDecoder.decode(new byte[] {}, new byte[] {}));

        //获取设备id
        String title = DeviceInfo.getDeviceId(j.j()).equals(DeviceInfo.getAndroidId(j.j())) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {});
        // The title chosen on the previous line uses one decoded text when the device id equals
        // the Android id and another otherwise. DeviceInfo.getDeviceId is called twice: once for
        // that check and once here for the value.
        DebugModelItem deviceIdItem = createCopyItem(DeviceInfo.getDeviceId(j.j()),title);
        //获取ip　city
        DebugModelItem ipCityItem = new DebugModelItemCopyFac().b(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The user service is queried inside defaultValue, so the IP and city are
                        // looked up whenever the item asks for its value, not when the model is
                        // built; a null user gives a decoded fallback text.
                        WxUserLoginResult userInfo = com.telmeno.core.base.services.a.a(IUserService.class).getWxUserInfo();
                        if (userInfo == null) {
                            return StringDecoder.decode(new byte[] {}, new byte[] {});
                        }
                        // With IP x and city y the value is "x" + newline + "y", shown on two
                        // lines; a null field is printed as the word null by string concatenation.
                        return userInfo.getCurrentIp() + "\n" + userInfo.getCurrentCity();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                }
        );
        //获取oaid
        DebugModelItem oaidItem = createCopyItem(j.w().getOaid(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        //获取设备id
        DebugModelItem cdidItem = createCopyItem(j.w().getCdid(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        //设备信息
        DebugModelItem deviceItem = createCopyItem(j.d((Context) activity), StringDecoder.decode(new byte[] {}, new byte[] {}));

        //是否自然渠道
        DeviceActivateBean deviceActivateBean = com.telmeno.core.deviceActivate.b.a().d();
        // deviceActivateBean is fetched once when the model is built and captured by this item and
        // the next two, so each of them checks it for null and returns a decoded fallback text.
        DebugModelItem natureChannelItem = new DebugModelItemCopyFac().b(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // String.valueOf turns the isNatureChannel field into text.
                        return deviceActivateBean == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : String.valueOf(deviceActivateBean.isNatureChannel);
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                }
        );
        //获取渠道
        DebugModelItem activityChannelItem = new DebugModelItemCopyFac().b(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Only a null bean triggers the fallback; when the bean exists,
                        // activityChannel is returned unchanged.
                        return deviceActivateBean == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : deviceActivateBean.activityChannel;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                }
        );
        // 获取winningIdea
        DebugModelItem winningIdeaItem = new DebugModelItemCopyFac().b(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return deviceActivateBean == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : deviceActivateBean.winningIdea;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                }
        );


        // String.valueOf converts the j.S() result to text, so the value is fixed when the model
        // is built.
        DebugModelItem sdkStateItem = createCopyItem(String.valueOf(j.S()), StringDecoder.decode(new byte[] {}, new byte[] {}));


        String modelTitle = StringDecoder.decode(new byte[] {}, new byte[] {});

        // Items are appended in this order, not the order they were built: sdkInfoItem, built
        // first, lands fifth, after the cdid item.
        return  DebugModel.newDebugModel(activity,modelTitle)
                .appendItem(deviceIdItem)
                .appendItem(ipCityItem)
                .appendItem(oaidItem)
                .appendItem(cdidItem)
                .appendItem(sdkInfoItem)
                .appendItem(deviceItem)
                .appendItem(natureChannelItem)
                .appendItem(activityChannelItem)
                .appendItem(winningIdeaItem)
                .appendItem(sdkStateItem)
                ;

    }
    /**
     * Both arguments are captured when this runs, so the item shows them as they were then and
     * later changes at their source are not seen.
     */
    private static DebugModelItem createCopyItem(String value,String title){
        return new DebugModelItemCopyFac().b(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return value;
                    }

                    @Override
                    public String showTitle() {
                        return title;
                    }
                }
        );

    }
}
