package com.syvetor.vipgift;

/**
 * 设备激活结果回调
 */
public interface ActivateCallback {

    /**
     * 激活成功
     */
    void onSuccess();

    /**
     * 激活失败
     */
    void onFail();
}
