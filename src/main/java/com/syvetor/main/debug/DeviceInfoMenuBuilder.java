/*
 * Collects diagnostic values (channel, account token and id, device id, install count, version
 * code, local IP, advertising id, device info) and wraps each one in a copyable debug item.
 * buildDeviceInfoModel reads every value once, when it is called, and buildCopyItem captures that
 * value. The screen therefore shows a snapshot and does not refresh afterwards. The items are
 * appended in a different order from the one in which they are built.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.IpAddressHelper;
import com.syvetor.business.utils.ReflectionCheck;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AccountInfo;
import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.RouterServices;

class DeviceInfoMenuBuilder {
    static DebugModel buildDeviceInfoModel(Activity activity) {
        DebugModelItem itemChannel = buildCopyItem(ChannelUtil.getChannel(AppSystemUtils.getApplication()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String token = NetParams.getAccountToken();
        // A null or empty token is replaced with a decoded placeholder, so this entry never shows
        // an empty value.
        if (TextUtils.isEmpty(token)) {
            token = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem itemAccountToken = buildCopyItem(token, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String userId = StringDecoder.decode(new byte[]{}, new byte[]{});
        IAccountService accountService = RouterServices.getInstance().getAccountService();
        AccountInfo userInfo = accountService.getUserInfo();
        // Keeps the placeholder assigned above when there is no user info or its userId is null.
        if (userInfo != null && userInfo.userId != null) {
            userId = userInfo.userId;
        }
        DebugModelItem itemAccountId = buildCopyItem(userId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Chooses between two labels depending on whether the NetParams device id equals the
        // Android ID, so the entry's title reflects that comparison.
        String deviceStr = DeviceInfo.getAndroidId(AppSystemUtils.getApplication()).equals(NetParams.getDeviceId(AppSystemUtils.getApplication())) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem itemDeviceId = buildCopyItem(NetParams.getDeviceId(AppSystemUtils.getApplication()), deviceStr);
        // The stored count is shown as decimal text; for example, 3 becomes "3".
        DebugModelItem itemInstallDays = buildCopyItem(String.valueOf(AppSettings.getInstance().getStoredCount()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Context context = AppSystemUtils.getApplication();
        DebugModelItem itemVersion = buildCopyItem(String.valueOf(AppUtils2.getVersionCode(context, context.getPackageName())), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem itemLocalIp = buildCopyItem(IpAddressHelper.getDeviceIp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        MdidInfo mdidInfo = com.telmeno.core.adcore.core.j.w();
        // Defaults to an empty string rather than a placeholder, unlike the token and user id, so
        // a missing identifier shows as an empty entry.
        String oaid = "";
        if (mdidInfo != null && mdidInfo.getOaid() != null) {
            oaid = mdidInfo.getOaid();
        }
        DebugModelItem itemEmptyOaid = buildCopyItem(oaid, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem itemAppUserId = buildCopyItem(RouterServices.getInstance().getAccountService().getUserId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem itemSensors = buildCopyItem(ConfigKeys.keyAi, StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem itemDeviceInfo = buildCopyItem(NetParams.getDeviceInfo(context).toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value shown depends on ReflectionCheck.isFlagEnabled(), which selects one of two
        // decoded strings.
        String trim = ReflectionCheck.isFlagEnabled() ? StringDecoder.decode(new byte[]{-11, 122, 39, -13, 78}, new byte[]{}) : StringDecoder.decode(new byte[]{-81, -47, 120, 94, 17}, new byte[]{});
        DebugModelItem itemCtrl = buildCopyItem(trim, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The items appear in this append order, starting with the ConfigKeys.keyAi entry, not in
        // the order they were built above.
        return DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(itemSensors)
                .appendItem(itemCtrl)
                .appendItem(itemChannel)
                .appendItem(itemAppUserId)
                .appendItem(itemInstallDays)
                .appendItem(itemVersion)
                .appendItem(itemAccountToken)
                .appendItem(itemAccountId)
                .appendItem(itemDeviceId)
                .appendItem(itemEmptyOaid)
                .appendItem(itemLocalIp)
                .appendItem(itemDeviceInfo);
    }

    /**
     * Takes the value first and the title second; both are captured by the anonymous ISettingCopy,
     * so each item returns the same pair for its whole lifetime.
     */
    private static DebugModelItem buildCopyItem(final String defaultValue, final String showTitle) {
        return new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
