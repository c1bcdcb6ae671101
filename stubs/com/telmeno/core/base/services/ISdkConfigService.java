/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's daily ad counters. */
package com.telmeno.core.base.services;

import android.content.Context;

public interface ISdkConfigService {
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
