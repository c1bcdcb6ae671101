package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页设置的标题栏按钮组（fastjson 解析）。moreType 为 true 时按钮收在“更多”菜单中。
 */
public class ActionBarButtonList {

    private boolean moreType;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons == null ? new ArrayList<>() : buttons;
    }

    /**
     * 是否有按钮显示红点
     */
    public boolean hasRedpoint() {
        for (ActionBarButtonBean bean : buttons) {
            if (bean != null && bean.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
