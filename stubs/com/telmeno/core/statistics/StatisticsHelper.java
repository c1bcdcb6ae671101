/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: statistics helpers over the served
   Sensors Analytics SDK. */
package com.telmeno.core.statistics;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.telmeno.core.base.common.ad.SceneAdPath;

public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    /** Tracks the event (a Sensors Analytics event without properties). */
    public static void track(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            SensorsDataAPI.sharedInstance().track(eventName);
        }
    }

    /** The path a page was reached by: its entrance, its source and where it came from, joined by "/". */
    public static String buildScenePath(String from, SceneAdPath path) {
        StringBuilder sb = new StringBuilder();
        if (path != null) {
            append(sb, path.getActivityEntrance());
            append(sb, path.getActivitySource());
        }
        append(sb, from);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
    }
}
