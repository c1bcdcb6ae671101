/*
 * EventBus event that carries an account change type.
 */
package com.syvetor.business.router.account;

/**
 * 账号状态变化事件（EventBus），网页容器收到后按需刷新页面
 */
public class AccountRouter {

    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_LOGOUT = 2;

    /**
     * Any int is accepted; only TYPE_LOGIN and TYPE_LOGOUT are defined here.
     */
    private final int type;

    public AccountRouter(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
