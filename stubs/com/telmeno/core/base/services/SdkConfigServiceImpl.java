/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the plain config service: today's
   ad show and click counts, kept in the app's preferences under the day they belong to. */
package com.telmeno.core.base.services;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SdkConfigServiceImpl implements ISdkConfigService {
    private static final String PREFS = "telmeno_ad_counts";

    @Override
    public int getAdShowTimes(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("show_" + today(), 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("click_" + today(), 0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
