/*
 * Gives the business module the Application and build settings, and holds no state besides the
 * Application. Three getters read AppConstants: getKeyUpperN, getKeyUpperQ and getPageSize.
 * getCacheLimit returns 0, and every other getter returns a constant empty string. None of them
 * look at the application, so callers get the same value every time.
 */
package com.syvetor.business.router.app;

import android.app.Application;

import com.syvetor.vipgift.AppConstants;

/**
 * 应用模块向业务模块提供的 Application 与构建配置，由 VipgiftApplication 创建并交给 RouterServices.setAppRouter()。
 * <p>
 * 能从调用方看出含义的配置取自 {@link AppConstants}：产品标识（getKeyUpperN）、正式服务器地址（getKeyUpperQ）、
 * 默认渠道号（getPageSize）。其余配置项是应用模块构建配置中的值，树中没有，与隐藏字符串一样读作空文本；
 * 子版本号（getCacheLimit）为 0。
 * </p>
 */
public class AppRouter {

    /**
     * Application passed in at creation and returned unchanged by getApplication.
     */
    private final Application application;

    public AppRouter(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 子版本号
     */
    public int getCacheLimit() {
        // Constant; it never varies with the build or the device.
        return 0;
    }

    /**
     * 默认渠道号
     */
    public int getPageSize() {
        // Parses channelId as a decimal int. Text such as "12" gives 12, while non-numeric or null
        // text throws NumberFormatException, so channelId must hold digits.
        return Integer.parseInt(AppConstants.channelId);
    }

    /**
     * 产品（flavor）标识
     */
    public String getKeyUpperN() {
        // Returns the constant as stored, with no conversion.
        return AppConstants.flavorName;
    }

    /**
     * 正式服务器地址
     */
    public String getKeyUpperQ() {
        // Returns the constant as is, with no trailing slash added or removed.
        return AppConstants.serverUrl;
    }

    /**
     * This getter and every getter below it return a constant empty string, whatever the
     * application.
     */
    public String getKeyAa() {
        return "";
    }

    public String getKeyAb() {
        return "";
    }

    public String getKeyAc() {
        return "";
    }

    public String getKeyAd() {
        return "";
    }

    public String getKeyAe() {
        return "";
    }

    public String getKeyAf() {
        return "";
    }

    public String getKeyAg() {
        return "";
    }

    public String getKeyAh() {
        return "";
    }

    public String getKeyAi() {
        return "";
    }

    public String getKeyB() {
        return "";
    }

    public String getKeyC() {
        return "";
    }

    public String getKeyD() {
        return "";
    }

    public String getKeyE() {
        return "";
    }

    public String getKeyF() {
        return "";
    }

    public String getKeyG() {
        return "";
    }

    public String getKeyH() {
        return "";
    }

    public String getKeyI() {
        return "";
    }

    public String getKeyJ() {
        return "";
    }

    public String getKeyK() {
        return "";
    }

    public String getKeyL() {
        return "";
    }

    public String getKeyM() {
        return "";
    }

    public String getKeyN() {
        return "";
    }

    public String getKeyO() {
        return "";
    }

    public String getKeyP() {
        return "";
    }

    public String getKeyT2() {
        return "";
    }

    public String getKeyU2() {
        return "";
    }

    public String getKeyUpperB() {
        return "";
    }

    public String getKeyUpperC() {
        return "";
    }

    public String getKeyUpperD() {
        return "";
    }

    public String getKeyUpperE() {
        return "";
    }

    public String getKeyUpperF() {
        return "";
    }

    public String getKeyUpperG() {
        return "";
    }

    public String getKeyUpperH() {
        return "";
    }

    public String getKeyUpperI() {
        return "";
    }

    public String getKeyUpperJ() {
        return "";
    }

    public String getKeyUpperK() {
        return "";
    }

    public String getKeyUpperL() {
        return "";
    }

    public String getKeyUpperM() {
        return "";
    }

    public String getKeyUpperP() {
        return "";
    }

    public String getKeyUpperR() {
        return "";
    }

    public String getKeyV2() {
        return "";
    }

    public String getKeyW2() {
        return "";
    }

    public String getKeyX() {
        return "";
    }

    public String getKeyX2() {
        return "";
    }

    public String getKeyY() {
        return "";
    }

    public String getKeyY2() {
        return "";
    }

    public String getKeyZ() {
        return "";
    }

    public String getKeyZ2() {
        return "";
    }
}
