/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: helpers over the served Sensors
   Analytics SDK. */
package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import org.json.JSONObject;

public final class SensorsDataHelper {
    private SensorsDataHelper() {
    }

    /** Copies the properties of source into dest. */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        if (source != null && dest != null) {
            SensorsDataUtils.mergeJSONObject(source, dest);
        }
    }

    public static String getSdkVersion() {
        return SensorsDataAPI.sharedInstance().getSDKVersion();
    }

    /** The screen width in the device's natural orientation, from the current rotation and size. */
    public static int getScreenWidth(int rotation, int width, int height) {
        return isTurned(rotation) ? height : width;
    }

    /** The screen height in the device's natural orientation, from the current rotation and size. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    private static boolean isTurned(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
