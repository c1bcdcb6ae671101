/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the SDK's statistics queue. Each
 * event goes to Sensors Analytics and to the SDK's stat cache (StatCacheManager, which keeps it in its Room database
 * and uploads it in batches); the cache is started, with the SDK's upload filter, when the queue is first used. */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import unnamed.EventFilterFactory;
import unnamed.StatCacheManager;

public class StatisticsController {
    private static final String TAG = "AdCoreStatistics";
    private static StatisticsController instance;

    private final StatCacheManager statCache;

    private StatisticsController(Context context) {
        statCache = StatCacheManager.getInstance(context);
        statCache.init(new EventFilterFactory().createFilter());
    }

    public static synchronized StatisticsController getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsController(context.getApplicationContext());
        }
        return instance;
    }

    public void addEvent(String eventName, JSONObject properties) {
        Log.d(TAG, eventName + " " + properties);
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        statCache.report(eventName, properties);
    }
}
