/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: hands the SDK's statistics events
   on to the app's receiver (the IThirdPartyStatistics class named in the SDK config). */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

public final class ThirdPartyStatistics {
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private IThirdPartyStatistics statistics;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    /** The app's receiver, from the SDK config. */
    public synchronized void setStatisticsClass(Class<? extends IThirdPartyStatistics> type) {
        statisticsClass = type;
        statistics = null;
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        IThirdPartyStatistics receiver = receiver();
        if (receiver != null) {
            receiver.execUpload(context, eventName, properties);
        }
    }

    private synchronized IThirdPartyStatistics receiver() {
        if (statistics == null && statisticsClass != null) {
            try {
                statistics = statisticsClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return statistics;
    }
}
