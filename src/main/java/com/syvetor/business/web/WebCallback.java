package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 网页容器（页面、弹窗、游戏页）提供给 JS 桥 {@link BaseWebInterface} 的操作
 */
public interface WebCallback {

    Activity getActivity();

    /**
     * WebView 在屏幕上的位置 {x, y}
     */
    int[] getWebViewLocationOnScreen();

    void enablePullToRefresh(boolean enable);

    /**
     * 页面 resume / pause 时是否回调网页
     */
    void enableOnResumeOnPause(boolean enable);

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    /**
     * 设置标题栏按钮（JSON）
     */
    void setActionButtons(String json);

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void close();

    String getWebviewTitle();

    /**
     * 返回键是否交给网页处理
     */
    void enableOnBackPressed(boolean enable);

    void updateTipStatus(int tipStatus);

    /**
     * 按网页给出的配置显示覆盖式标题栏
     */
    void updateCoveredActionBar(JSONObject config);

    void enableUploadAdSdkStatistic(boolean enable);

    /**
     * 登录后是否重新加载页面
     */
    void enableReloadWhenLogin(boolean enable);

    String getPathId();

    String getPushArriveId();

    /**
     * 信息流广告的浮层容器，没有时为 null
     */
    FeedAdContainerView getFeedAdContainer();
}
