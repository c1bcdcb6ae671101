/*
 * Result of an Alipay authorisation, holding the values that are submitted to the server.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权结果：支付宝用户 ID 和授权码（提交给服务端绑定）
 */
public class AlipayAuthBean {

    /**
     * 授权码
     */
    public String aliOpenId;

    /**
     * 支付宝用户 ID
     */
    public String aliUserId;

    /**
     * Takes the user ID first and the auth code second, which is the reverse of the order the
     * fields are declared in.
     */
    public AlipayAuthBean(String aliUserId, String aliOpenId) {
        this.aliUserId = aliUserId;
        this.aliOpenId = aliOpenId;
    }
}
