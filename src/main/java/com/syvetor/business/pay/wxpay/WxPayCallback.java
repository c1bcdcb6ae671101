package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * 微信支付结果回调
 */
public interface WxPayCallback {

    /**
     * @param result first 为支付状态（PayEvent.PayStatus），second 为提示信息
     */
    void onResult(Pair<Integer, String> result);
}
