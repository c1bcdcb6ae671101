/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the SDK's statistics queue. The SDK's statistics server is not
 * reachable here, so each event is written to the log. */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class StatisticsController {
    private static final String TAG = "AdCoreStatistics";
    private static StatisticsController instance;

    private StatisticsController() {
    }

    public static synchronized StatisticsController getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsController();
        }
        return instance;
    }

    public void addEvent(String eventName, JSONObject properties) {
        Log.d(TAG, eventName + " " + properties);
    }
}
