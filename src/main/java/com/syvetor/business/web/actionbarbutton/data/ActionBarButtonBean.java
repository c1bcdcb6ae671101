package com.syvetor.business.web.actionbarbutton.data;

/**
 * 网页设置的标题栏按钮（fastjson 解析）。
 * type：0 图标，1 文字，其他 图标加文字；src 为图标地址或文字；点击后执行 javascript。
 */
public class ActionBarButtonBean {

    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    /**
     * 是否显示红点
     */
    public boolean hasRedPoint() {
        return redPoint;
    }

    /**
     * 清除红点
     */
    public void clearRedPoint() {
        redPoint = false;
    }
}
