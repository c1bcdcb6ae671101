/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated helper that gives a loader's kind of ad
 * (as its position config sets it). */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

public class q {
    public static AdSourceType a(AdLoader loader) {
        if (loader == null || loader.positionConfigItem == null || loader.positionConfigItem.getAdSourceType() == null) {
            return AdSourceType.OTHER;
        }
        return loader.positionConfigItem.getAdSourceType();
    }
}
