package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 应用的下拉刷新布局：把 SmartRefreshLayout 的刷新 / 加载更多回调转给
 * {@link VipgiftRefreshListener} / {@link VipgiftLoadMoreListener}。
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {

    protected VipgiftRefreshListener onVipgiftRefreshListener;
    protected VipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnRefreshListener(refreshLayout -> {
            if (onVipgiftRefreshListener != null) {
                onVipgiftRefreshListener.onRefresh(this);
            }
        });
        super.setOnLoadMoreListener(refreshLayout -> {
            if (onVipgiftLoadMoreListener != null) {
                onVipgiftLoadMoreListener.onLoadMore(this);
            }
        });
    }

    public void setOnVipgiftRefreshListener(VipgiftRefreshListener listener) {
        this.onVipgiftRefreshListener = listener;
    }

    public void setOnVipgiftLoadMoreListener(VipgiftLoadMoreListener listener) {
        this.onVipgiftLoadMoreListener = listener;
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public VipgiftRefreshLayout setEnableRefresh(boolean enabled) {
        super.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public VipgiftRefreshLayout setEnableLoadMore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }
}
