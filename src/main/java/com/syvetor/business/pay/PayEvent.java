/*
 * Carries a payment result posted over EventBus: code holds one of the PayStatus values and
 * message holds readable text.
 */
package com.syvetor.business.pay;

import unnamed.BaseResult;

/**
 * <p>
 * 支付结果事件
 */
public class PayEvent extends BaseResult{

    public interface PayStatus {
        int STATUS_SUCCESS = 0;//成功
        int STATUS_CANCEL = 1;//取消
        int STATUS_FAIL = 2;//失败（ERR_COMM）
        int STATUS_ERROR = 3;//errCode 别的
    }

    public String data;
    public int code;
    public String message;
}
