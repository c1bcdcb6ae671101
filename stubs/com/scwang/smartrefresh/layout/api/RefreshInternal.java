/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served: what a header
   or footer of the refresh layout hears from it. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    /** The view the layout shows. */
    View getView();

    /** The layout moved this part: percent is offset / height (1 = fully out). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The user let go far enough: the refresh (or load) starts. */
    void a(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh (or load) is over; returns how many ms the part stays out before it goes back. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
