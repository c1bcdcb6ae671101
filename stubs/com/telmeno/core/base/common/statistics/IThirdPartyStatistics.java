/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: an app-side receiver of the SDK's
   statistics events (the app names its class in the SDK config). */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject properties);
}
