package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表无数据时显示的视图：加载中、加载失败、加载结束（无数据）三种状态
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void showLoading();

    public abstract void showError();

    public abstract void onLoadFinished();
}
