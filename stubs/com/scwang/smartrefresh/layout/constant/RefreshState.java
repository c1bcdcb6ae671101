/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served: the states a
   refresh layout goes through. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    ReleaseToTwoLevel,
    RefreshReleased,
    Refreshing,
    RefreshFinish,
    Loading,
    LoadFinish,
    TwoLevel,
    TwoLevelFinish
}
