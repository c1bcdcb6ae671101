/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the device activation and its
   stored result. There is no attribution server in this stand-in: a device with a network is activated at once
   (code 200) as an organic install of its install channel; a device without one gets CODE_NO_NETWORK. */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.channel.library.ChannelReader;

public final class b {
    public static final int CODE_OK = 200;
    public static final int CODE_NO_NETWORK = -1;

    private static final String PREFS = "telmeno_device_activate";
    private static final String KEY_BEAN = "bean";
    private static final String KEY_TIME = "time";
    private static final b INSTANCE = new b();

    private b() {
    }

    public static b a() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Activates the device (type: how the app was let in) and answers the callback. */
    public void activate(Context context, int type, c callback) {
        DeviceActivateBean bean = new DeviceActivateBean();
        if (!hasNetwork(context)) {
            bean.code = CODE_NO_NETWORK;
        } else {
            DeviceActivateBean last = d();
            bean.code = CODE_OK;
            bean.activityChannel = ChannelReader.readChannel(context);
            bean.isNatureChannel = true;
            bean.attributionCount = last == null ? 1 : last.attributionCount + 1;
            prefs().edit()
                    .putString(KEY_BEAN, JSON.toJSONString(bean))
                    .putLong(KEY_TIME, prefs().getLong(KEY_TIME, System.currentTimeMillis()))
                    .apply();
        }
        if (callback != null) {
            callback.a(bean);
        }
    }

    /** The last successful activation, or null. */
    public DeviceActivateBean d() {
        String json = prefs().getString(KEY_BEAN, null);
        return json == null ? null : JSON.parseObject(json, DeviceActivateBean.class);
    }

    /** Whether the install is organic; so until an activation says otherwise. */
    public boolean i() {
        DeviceActivateBean bean = d();
        return bean == null || bean.isNatureChannel;
    }

    /** When the device was first activated, in ms; 0 before. */
    public long b() {
        return prefs().getLong(KEY_TIME, 0L);
    }

    private static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
