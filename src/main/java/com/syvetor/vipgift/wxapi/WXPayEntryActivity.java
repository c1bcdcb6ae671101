package com.syvetor.vipgift.wxapi;

/**
 * <p>
 * 微信支付结果回调 Activity：微信按「应用包名.wxapi.WXPayEntryActivity」启动它
 */
public class WXPayEntryActivity extends com.syvetor.business.pay.wxpay.WXPayEntryActivity {
}
