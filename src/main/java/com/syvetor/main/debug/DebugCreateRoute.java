package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.RouteNavigator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试面板“页面跳转”分区：输入网页地址或应用内路由后跳转（见 RouteNavigator）。
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(final Activity activity) {
        return DebugModel.newDebugModel(activity, "页面跳转")
                .appendItem(new DebugModelItemEditFac().build(
                        new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", "跳转地址", "输入网页地址或路由", "跳转") {
                            @Override
                            public boolean onChangeValue(Context context, String value) {
                                if (TextUtils.isEmpty(value)) {
                                    ToastUtils.show(context, "地址为空");
                                    return false;
                                }
                                RouteNavigator.navigate(value.trim(), activity);
                                return true;
                            }
                        }));
    }
}
