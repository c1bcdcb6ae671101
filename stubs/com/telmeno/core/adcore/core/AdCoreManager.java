/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: one of the SDK's static holders of the app and config that j keeps; also reports push jump URLs. */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.controller.StatisticsController;

import org.json.JSONObject;

public class AdCoreManager {
    public static i getParams() {
        return j.b();
    }

    /** Reports the target URL of a push jump to the SDK's statistics. */
    public static void reportPushUrl(String url) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("url", url);
        } catch (Exception ignored) {
        }
        StatisticsController.getInstance(j.j()).addEvent("push_url", properties);
    }
}
