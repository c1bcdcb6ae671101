/*
 * Callback for the start and the failure of a login.
 */
package com.syvetor.business.router.account.other;

/**
 * 登录过程回调
 */
public interface LoginCallback {

    /**
     * 登录方式
     */
    enum LOGIN_STYLE {
        /**
         * Only one login style is defined.
         */
        WEIXIN
    }

    /**
     * 开始以指定方式登录
     */
    void onStart(LOGIN_STYLE style);

    /**
     * 登录失败或取消
     */
    void onFailed();
}
