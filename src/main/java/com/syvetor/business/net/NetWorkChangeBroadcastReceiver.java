/*
 * Turns connectivity broadcasts into NetworkChangeEvent posts on the default EventBus: 1 when
 * there is no active network or it is unavailable, and 0 otherwise. An event is posted on every
 * broadcast, even when the state has not changed.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkChangeEvent;

/**
 * 监听网络状态变化的广播
 */

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reports the broadcast to PushAutoTrackHelper before handling it.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager mConnectivityManager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo == null || !mNetworkInfo.isAvailable()) {
            EventBus.getDefault().post(new NetworkChangeEvent(1));
        } else {
            EventBus.getDefault().post(new NetworkChangeEvent(0));
        }
    }


}
