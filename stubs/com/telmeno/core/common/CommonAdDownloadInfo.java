/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: what an ad's app download needs
   (it travels as an intent extra and as fastjson). */
package com.telmeno.core.common;

import java.io.Serializable;

public class CommonAdDownloadInfo implements Serializable {
    private String appName;
    private String packageName;
    private String downloadUrl;
    private boolean needNotify;
    private boolean jumpMarket;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public boolean isJumpMarket() {
        return jumpMarket;
    }

    public void setJumpMarket(boolean jumpMarket) {
        this.jumpMarket = jumpMarket;
    }
}
