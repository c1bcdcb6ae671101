package com.syvetor.business.view.refreshlayout;

/**
 * 下拉刷新监听
 */
public interface VipgiftRefreshListener {

    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
