/*
 * Flattens a PreloadConfig into PreloadAdInfo records, taking app fields from each item's launch
 * parameters and ids from the item and its launch, then returns them ordered by sort value.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.telmeno.core.common.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class PreloadAdInfo {
    private int id;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String adSourceId;
    private int typeId;
    private int sort;

    /**
     * A null config or null item list yields an empty list, and items whose launch or launch param
     * is null are dropped rather than producing partial records.
     */
    public static List<PreloadAdInfo> fromPreloadConfig(PreloadConfig config) {
        List<PreloadAdInfo> result = new ArrayList<>();
        if (config != null && config.getList() != null) {
            List<PreloadConfig.PreloadItem> items = config.getList();
            for (int i = 0; i < items.size(); i++) {
                PreloadConfig.PreloadItem item = items.get(i);
                PreloadConfig.Launch launch = item.getLaunch();
                if (launch != null) {
                    PreloadConfig.LaunchParam param = launch.getParam();
                    if (param != null) {
                        PreloadAdInfo ad = new PreloadAdInfo();
                        ad.setPackageName(param.getPackageName());
                        ad.setDownloadUrl(param.getDownloadUrl());
                        ad.setAppName(param.getAppName());
                        ad.setSort(item.getSort());
                        ad.setAdSourceId(item.getAdSourceId());
                        ad.setTypeId(launch.getTypeId());
                        ad.setId(item.getId());
                        result.add(ad);
                    }
                }
            }
        }
        // Collections.sort is stable, so sort values 3, 1, 1 come out as 1, 1, 3 with the two ties
        // kept in config order.
        Collections.sort(result, (a, b) -> compareBySort(a, b));
        return result;
    }

    /**
     * Orders ascending by sort, since a negative result puts o1 first.
     */
    private static int compareBySort(final PreloadAdInfo o1, PreloadAdInfo o2) {
        return o1.getSort() - o2.getSort();
    }
}
