/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: a download of a "Zhike" ad app;
   the same record as the tree's MustangDownloadBean, made from the download's URL, app name and package name (the
   order ZhikeDownloadManager passes them in). */
package com.telmeno.core.common;

import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadBean;

public class ZhikeDownloadBean extends MustangDownloadBean {
    public ZhikeDownloadBean(String downloadUrl, String appName, String packageName) {
        super(downloadUrl, appName, packageName, null);
    }
}
