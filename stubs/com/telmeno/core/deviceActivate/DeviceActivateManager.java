/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: takes the app's attribution
   events (ad revenue and counts, by type). With no attribution server in this stand-in it keeps the last value of
   each type in the app's preferences. */
package com.telmeno.core.deviceActivate;

import android.content.Context;

import com.telmeno.core.base.ContextHolder;

public final class DeviceActivateManager {
    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();
    private static final String PREFS = "telmeno_activate_events";

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public void reportEvent(int type, String value) {
        ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(String.valueOf(type), value).apply();
    }
}
