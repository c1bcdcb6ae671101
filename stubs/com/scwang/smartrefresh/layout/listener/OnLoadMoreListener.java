/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served: hears a load
   of more content start. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
