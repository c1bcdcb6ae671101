/*
 * Chainable holder for the title text and the back-arrow switch; title starts as null and showBack
 * as true, so the arrow appears unless turned off.
 */
package com.syvetor.business.activity;

/**
 * 标题栏配置：标题文字、是否显示返回按钮
 */
public class TitleBarOptions {

    private String title;
    private boolean showBack = true;

    public TitleBarOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TitleBarOptions setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public boolean isShowBack() {
        return showBack;
    }
}
