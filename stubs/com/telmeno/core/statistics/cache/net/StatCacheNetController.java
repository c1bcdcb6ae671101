/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's cached statistics
   reporter. It is the tree's StatReporter2 (the Room cache and batch upload) over an upload that posts each batch
   to the statistics service of the SDK's server. */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.base.net.DeviceInfo;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONObject;

import unnamed.StatReporter;
import unnamed.StatReporter2;

public class StatCacheNetController implements StatReporter {
    private static final String TAG = "StatCacheNetController";

    private final StatReporter2 reporter;

    public StatCacheNetController(Context context) {
        reporter = new StatReporter2(batch -> NetRequest.builder(context)
                .url(DeviceInfo.buildUrl(DeviceInfo.getAlternateHost(), "statistics", "upload"))
                .json(batch)
                .success(response -> Log.d(TAG, "stats uploaded"))
                .fail(error -> Log.w(TAG, "stats upload failed: " + error))
                .build()
                .request());
    }

    @Override
    public void track(String statName, JSONObject properties) {
        reporter.track(statName, properties);
    }

    @Override
    public void flush() {
        reporter.flush();
    }
}
