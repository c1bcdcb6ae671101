/*
 * Lazily created singleton that asks the account service, reached through RouterServices, for the
 * logged-in user ID on each call. It holds no user data itself.
 */
package com.syvetor.business.utils;

import unnamed.RouterServices;

/**
 * 当前用户信息，取自账号服务。
 */
public class UserManager {

    private static volatile UserManager instance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前登录账号 ID，未登录时为空串
     */
    public String getUserId() {
        String id = RouterServices.getInstance().getAccountService().getUserId();
        // A null ID from the service becomes an empty string, so callers need no null check.
        return id == null ? "" : id;
    }
}
