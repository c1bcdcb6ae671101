/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent both hand the current intent to an
 * IWXAPI, which then calls onResp. If a payment callback is registered in WxPayManager, the
 * response is parsed and delivered to it. It is also toasted and posted as a PayEvent, and the
 * callback is cleared before the activity finishes.
 */
package com.syvetor.business.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.utils.AppSystemUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ConfigKeys;

/**
 * <p>
 * 微信支付结果回调 Activity
 */
public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ConfigKeys.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this,intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Because the callback is cleared after use, a second response for the same payment falls
        // to the else branch.
        if (WxPayManager.getInstance().getCallback() != null) {
            Pair<Integer, String> pair = WxPayHelper.parseResponse(baseResp);
            WxPayManager.getInstance().getCallback().onResult(pair);
            ToastUtils.show(AppSystemUtils.getApplication(), pair.second);
            WxPayHelper.postPayEvent(pair.first, pair.second);
            WxPayManager.getInstance().setCallback(null);
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ToastUtils.show(this, baseResp.errStr);
        }
    }
}
