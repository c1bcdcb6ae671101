/*
 * Single slot, shared across the process, for the callback of the WeChat payment in progress.
 */
package com.syvetor.business.pay.wxpay;

/**
 * 持有当前微信支付的结果回调：发起支付时设置，WXPayEntryActivity 收到结果后回调并清除。
 */
public class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    /**
     * volatile because the callback is set when a payment starts and read in the result activity,
     * which may run on another thread.
     */
    private volatile WxPayCallback callback;

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        // Replaces any earlier callback, so only one payment can be waiting for its result at a
        // time.
        this.callback = callback;
    }
}
