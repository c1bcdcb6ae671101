/*
 * Plain data holder with a no-argument constructor and getter/setter pairs for each field of the
 * gold ad dialog: texts, gold counts, button styling, the ad position and closing rules. Flags
 * such as titleLogoAnim and canClose are ints where 1 means on. No field is checked or derived
 * here, so whoever renders the dialog must handle missing values.
 */
package com.syvetor.business.bean;

/**
 * 网页下发的金币广告弹窗内容（fastjson 解析）
 */
public class AdDialogBean {

    private String titleLogo;
    /**
     * Int flag rather than boolean; it stays 0 when the source omits it, which counts as off.
     */
    private int titleLogoAnim;
    private String title;
    private String subTitle;
    /**
     * Gold amounts are plain ints and default to 0 when absent.
     */
    private int addGold;
    private int currentGold;
    /**
     * The money text is stored as received and is not computed from currentGold here.
     */
    private String currentGoldToMoney;
    private String btnTopText;
    /**
     * Kept as an unparsed string; turning it into a solid color or gradient is up to the code that
     * draws the button.
     */
    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    /**
     * Position identifier kept as a string; null when the source leaves it out.
     */
    private String adPosition;
    /**
     * 0 when absent, which is not the value 1 that marks the dialog as closable.
     */
    private int canClose;
    /**
     * Whole seconds as an int; 0 when absent.
     */
    private int delayCloseSecond;

    public String getTitleLogo() {
        return titleLogo;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    /**
     * 标题背景动画，1 为开启
     */
    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public void setTitleLogoAnim(int titleLogoAnim) {
        this.titleLogoAnim = titleLogoAnim;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * 本次获得的金币
     */
    public int getAddGold() {
        return addGold;
    }

    public void setAddGold(int addGold) {
        this.addGold = addGold;
    }

    /**
     * 当前金币
     */
    public int getCurrentGold() {
        return currentGold;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    /**
     * 当前金币折合的金额文字
     */
    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public void setCurrentGoldToMoney(String currentGoldToMoney) {
        this.currentGoldToMoney = currentGoldToMoney;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public void setBtnTopText(String btnTopText) {
        this.btnTopText = btnTopText;
    }

    /**
     * 上方按钮背景色（纯色或渐变）
     */
    public String getBtnTopColor() {
        return btnTopColor;
    }

    public void setBtnTopColor(String btnTopColor) {
        this.btnTopColor = btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public void setBtnTopTagText(String btnTopTagText) {
        this.btnTopTagText = btnTopTagText;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public void setBtnBottomText(String btnBottomText) {
        this.btnBottomText = btnBottomText;
    }

    /**
     * 弹窗内广告位
     */
    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * 是否可关闭，1 为可关闭
     */
    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    /**
     * 延迟多少秒后可关闭
     */
    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    public void setDelayCloseSecond(int delayCloseSecond) {
        this.delayCloseSecond = delayCloseSecond;
    }
}
