/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the SDK's debug page, here a dialog that picks the ad
 * network the AdWorker loads from (the "ad_network" setting, see AdWorker). */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

public class AdCoreDebugHelper {
    private static final String[] NETWORKS = {"baidu", "gdt", "kuaishou", "pangle"};
    private static final String[] LABELS = {"百度", "广点通", "快手", "穿山甲"};

    public static void open(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(j.PREFS_NAME, Context.MODE_PRIVATE);
        int checked = Arrays.asList(NETWORKS).indexOf(prefs.getString("ad_network", System.getProperty("adcore.network", "baidu")));
        new AlertDialog.Builder(activity)
                .setTitle("广告平台")
                .setSingleChoiceItems(LABELS, checked, (dialog, which) -> {
                    prefs.edit().putString("ad_network", NETWORKS[which]).apply();
                    dialog.dismiss();
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
