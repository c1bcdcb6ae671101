/*
 * Starts a WeChat payment and turns its outcome into the app's PayEvent status codes. startWxPay
 * stores the caller's callback in the WxPayManager singleton. It then either sends a PayReq built
 * from the order bean or reports STATUS_ERROR at once, clearing the callback after that immediate
 * failure. A later response is mapped by parseResponse into a (status, text) pair, and
 * postPayEvent broadcasts that pair on the default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>
 * 微信支付辅助类
 */
public class WxPayHelper {
    public static void startWxPay(Activity activity, AppWXPayBean response, WxPayCallback callback) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, response.appId, false);
        // The callback is stored before any check so that both failure branches below can read it
        // back through getCallback.
        WxPayManager.getInstance().setCallback(callback);
        // 客户端支持的 API 版本过低时直接回调失败
        if (iwxapi.getWXAppSupportAPI() >= 570425345) {
            PayReq request = new PayReq();
            request.appId = response.appId;
            request.partnerId = response.partnerId;
            request.prepayId = response.prepayId;
            request.packageValue = response.packageStr;
            request.nonceStr = response.nonceStr;
            request.timeStamp = response.timestamp;
            request.sign = response.sign;
            // When sendReq reports that nothing was sent, the callback gets STATUS_ERROR. It is
            // then cleared so that no later response reaches it.
            if (!iwxapi.sendReq(request)) {
                WxPayManager.getInstance().getCallback().onResult(Pair.create(PayEvent.PayStatus.STATUS_ERROR, StringDecoder.getDecodeString( new byte[]{},new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            WxPayManager.getInstance().getCallback().onResult(Pair.create(PayEvent.PayStatus.STATUS_ERROR, StringDecoder.getDecodeString( new byte[]{},new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            ToastUtils.show(activity, StringDecoder.getDecodeString( new byte[]{},new byte[]{}));
        }
    }

    /**
     * Maps a WeChat response to a status and a message. A response that is not a pay command keeps
     * STATUS_ERROR and the default text from the initializer.
     */
    public static Pair<Integer, String> parseResponse(BaseResp baseResp) {
        int status = PayEvent.PayStatus.STATUS_ERROR;
        String info = StringDecoder.getDecodeString( new byte[]{},new byte[]{});
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK, ERR_USER_CANCEL and ERR_COMM map to SUCCESS, CANCEL and FAIL. Every other
            // code becomes ERROR; for example, ERR_AUTH_DENIED lands in default.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    status = PayEvent.PayStatus.STATUS_SUCCESS;
                    info = StringDecoder.getDecodeString( new byte[]{},new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    status = PayEvent.PayStatus.STATUS_CANCEL;
                    info = StringDecoder.getDecodeString( new byte[]{},new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    status = PayEvent.PayStatus.STATUS_FAIL;
                    info = StringDecoder.getDecodeString( new byte[]{},new byte[]{});
                    break;
                default:
                    status = PayEvent.PayStatus.STATUS_ERROR;
                    // Uses the SDK's own errStr when it is non-null and non-empty, and a fixed
                    // decoded text otherwise.
                    info = baseResp.errStr == null || "".equals(baseResp.errStr) ? StringDecoder.getDecodeString( new byte[]{},new byte[]{}) : baseResp.errStr;
                    break;
            }
        } else {
            status = PayEvent.PayStatus.STATUS_ERROR;
        }

        return Pair.create(status, info);
    }

    /**
     * Only code and message are filled, so data stays null; subscribers of the default EventBus
     * receive the event.
     */
    public static void postPayEvent(int status, String message) {
        PayEvent payEvent = new PayEvent();
        payEvent.code = status;
        payEvent.message = message;
        org.greenrobot.eventbus.EventBus.getDefault().post(payEvent);
    }
}
