/*
 * Follows one WeChat payment through WxPayHelper and WXPayEntryActivity, using the WeChat open
 * SDK's own message classes. The helper is called twice with the same order and listener: first
 * with WeChat absent, and then after a WeChat package is installed in the shadow package manager,
 * when it must start WeChat with a PayReq built from the order. The answer is then sent back by
 * MMessageActV2 to the entry page, which must report the result both to the caller's listener and
 * as a PayEvent on EventBus, and then finish.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.vipgift.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxPayJobsTest {

    /**
     * Collects the posted PayEvents in order, so the test can count them and read their codes.
     */
    public static class PayEvents {
        final List<PayEvent> events = new ArrayList<>();

        @Subscribe
        public void onPay(PayEvent event) {
            events.add(event);
        }
    }

    @Test
    public void payRequestGoesToWeChatAndItsAnswerIsPostedAndClosesThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppWXPayBean order = new AppWXPayBean();
        order.appId = "wxapp";
        order.partnerId = "partner1";
        order.prepayId = "prepay1";
        order.packageStr = "Sign=WXPay";
        order.nonceStr = "nonce1";
        order.timestamp = "1700000000";
        order.sign = "sign1";
        List<Pair<Integer, String>> heard = new ArrayList<>();

        // WeChat is not installed: the caller hears so at once
        WxPayHelper.startWxPay(activity, order, heard::add);
        // Without WeChat the listener is called once at once, with error status, before any
        // activity is started.
        assertEquals(1, heard.size());
        assertEquals(PayEvent.PayStatus.STATUS_ERROR, (int) heard.get(0).first);

        // WeChat installed: the pay request built from the order goes to it
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        // Meta-data the open SDK reads from the installed WeChat package: its SDK version and the
        // class that receives pay requests.
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(activity.getPackageManager()).installPackage(wx);
        WxPayHelper.startWxPay(activity, order, heard::add);
        Intent toWeChat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        PayReq sent = new PayReq();
        // fromBundle reads back the fields the helper wrote into the intent's extras, so they can
        // be compared with the order's.
        sent.fromBundle(toWeChat.getExtras());
        assertEquals("prepay1", sent.prepayId);
        assertEquals("partner1", sent.partnerId);
        assertEquals("sign1", sent.sign);

        // WeChat answers: the entry page takes the answer, posts it and closes
        PayEvents events = new PayEvents();
        // Registered before the answer is sent so that the event the entry page posts is caught;
        // it is unregistered right after the page is set up.
        EventBus.getDefault().register(events);
        PayResp resp = new PayResp();
        // A user cancel, which must come out as STATUS_CANCEL on both paths.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, args);
        // The SDK starts the answer's intent from the application context, so it is read from the
        // application's shadow.
        Intent fromWeChat = shadowOf(activity.getApplication()).getNextStartedActivity();
        // setup() runs the page's create, where it takes the answer from this intent.
        ActivityController<WXPayEntryActivity> page = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup();
        EventBus.getDefault().unregister(events);

        // The listener given to the second startWxPay call has now heard the cancel as its second
        // entry.
        assertEquals(2, heard.size());
        assertEquals(PayEvent.PayStatus.STATUS_CANCEL, (int) heard.get(1).first);
        assertEquals(1, events.events.size());
        assertEquals(PayEvent.PayStatus.STATUS_CANCEL, events.events.get(0).code);
        assertTrue(page.get().isFinishing());
    }
}
