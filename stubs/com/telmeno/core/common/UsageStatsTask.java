/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: reports the app's use time
   (visible time of this session and the day's count of sessions) as a Sensors Analytics event. */
package com.telmeno.core.common;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageStatsTask implements Runnable {
    private final long visibleMs;
    private final int dailyCount;

    public UsageStatsTask(long visibleMs, int dailyCount) {
        this.visibleMs = visibleMs;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("visible_ms", visibleMs);
            properties.put("daily_count", dailyCount);
            SensorsDataAPI.sharedInstance().track("app_use_time", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
