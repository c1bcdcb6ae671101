package com.syvetor.business.view.refreshlayout;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 空白的刷新布局底部：列表的加载更多由适配器的加载更多视图显示，布局底部不显示内容。
 */
public class VipgiftEmptyClassicsFoot extends InternalAbstract implements RefreshFooter {

    public VipgiftEmptyClassicsFoot(Context context) {
        super(context, null, 0);
        setMinimumHeight(0);
    }
}
