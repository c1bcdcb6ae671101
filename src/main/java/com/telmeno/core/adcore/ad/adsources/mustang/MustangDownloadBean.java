/*
 * Serializable record of one app download: URL, app name, package name, last update time and the
 * AdPlanDto it came from. Its identity is the download URL alone, because equals and hashCode look
 * at nothing else. Two beans with the same URL therefore count as one in sets and maps, whatever
 * their other fields.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.io.Serializable;

public class MustangDownloadBean implements Serializable {
    public void setAdPlanDto(AdPlanDto adPlanDto) {
        this.adPlanDto = adPlanDto;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {   return appName;   }

    public String getPackageName() {  return packageName; }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public AdPlanDto getAdPlanDto() {
        return adPlanDto;
    }

    private String appName;
    private String packageName;
    private String downloadUrl;
    /**
     * Stays 0 unless setLastUpdateTime is called, since neither constructor sets it.
     */
    private long lastUpdateTime;
    private AdPlanDto adPlanDto;
    public MustangDownloadBean(){

    }
    /**
     * The argument order puts downloadUrl first, unlike the field order.
     */
    public MustangDownloadBean(String downloadUrl,String appName,String packageName,AdPlanDto adPlanDto){
        this.appName = appName;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.adPlanDto = adPlanDto;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof MustangDownloadBean){
            // Only the URL is compared; name, package, time and DTO are ignored.
            return TextUtils.equals(this.downloadUrl, ((MustangDownloadBean) o).downloadUrl);
        }
        // For an object that is not a bean, this falls back to reference equality, which is false
        // here.
        return super.equals(o);
    }
    @Override
    public int hashCode() {
        // The hash follows the URL, so beans with equal URLs hash alike. A bean without a URL uses
        // the identity hash.
        return this.downloadUrl != null ? this.downloadUrl.hashCode() : super.hashCode();
    }
}
