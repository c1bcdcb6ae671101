/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: reports the ad core's events and
   errors as Sensors Analytics events. */
package com.telmeno.core.statistics;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsManager {
    private static volatile StatisticsManager instance;

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    public void reportAdEvent(int type, String source, String positionId, String sceneId, String message) {
        track("ad_event", type, source, positionId, sceneId, message);
    }

    public void reportAdError(int type, String source, String positionId, String sceneId, String message) {
        track("ad_error", type, source, positionId, sceneId, message);
    }

    private static void track(String event, int type, String source, String positionId, String sceneId, String message) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("type", type);
            properties.put("source", source);
            properties.put("position_id", positionId);
            properties.put("scene_id", sceneId);
            properties.put("message", message);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
