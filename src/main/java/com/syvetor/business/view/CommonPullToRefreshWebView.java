/*
 * SmartRefreshLayout subclass whose content starts as a new BaseWebView. It records whichever
 * BaseWebView is later set as content, which getRefreshableView and the location helper then use.
 * Load-more is disabled in the constructor, so only pull-down refresh is offered.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 可下拉刷新的网页：内容为一个 {@link BaseWebView}，下拉时回调 OnRefreshListener，
 * 刷新结束时调用 {@link #onRefreshComplete()}。不支持上拉加载。
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLoadMore(false);
        setRefreshContent(new BaseWebView(context));
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        // Only BaseWebView content replaces the stored reference; other content is passed through
        // without changing it.
        if (content instanceof BaseWebView) {
            webView = (BaseWebView) content;
        }
        return super.setRefreshContent(content);
    }

    /**
     * 当前网页
     */
    public BaseWebView getRefreshableView() {
        return webView;
    }

    /**
     * 结束刷新
     */
    public void onRefreshComplete() {
        // Ends the refresh started by a pull; the caller decides when loading has finished.
        finishRefresh();
    }

    /**
     * 网页在屏幕上的位置 {x, y}
     */
    public int[] getWebViewLocationOnScreen() {
        // Stays {0, 0} when no web view is stored; otherwise getLocationOnScreen overwrites both
        // entries.
        int[] location = {0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
