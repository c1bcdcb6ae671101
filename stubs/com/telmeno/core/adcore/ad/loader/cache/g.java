/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated cache of the statistics record of the last ad
 * loaded for each position (a() = instance, a(positionId) = its record). */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class g {
    private static final g INSTANCE = new g();

    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    public static g a() {
        return INSTANCE;
    }

    public StatisticsAdBean a(String positionId) {
        return positionId == null ? null : beans.get(positionId);
    }

    public void a(String positionId, StatisticsAdBean bean) {
        if (positionId != null && bean != null) {
            beans.put(positionId, bean);
        }
    }
}
