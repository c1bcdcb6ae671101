package com.syvetor.business.view.refreshlayout;

/**
 * 加载更多监听
 */
public interface VipgiftLoadMoreListener {

    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
