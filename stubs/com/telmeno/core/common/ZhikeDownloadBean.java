/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: a download of a "Zhike" ad app;
   the same record as the tree's MustangDownloadBean. */
package com.telmeno.core.common;

import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadBean;

public class ZhikeDownloadBean extends MustangDownloadBean {
    public ZhikeDownloadBean(String packageName, String downloadUrl, String appName) {
        super(downloadUrl, appName, packageName, null);
    }
}
