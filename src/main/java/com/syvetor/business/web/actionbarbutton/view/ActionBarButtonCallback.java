package com.syvetor.business.web.actionbarbutton.view;

/**
 * 标题栏按钮点击回调
 */
public interface ActionBarButtonCallback {

    /**
     * @param index 按钮在按钮列表中的位置
     */
    void onButtonClick(int index);
}
