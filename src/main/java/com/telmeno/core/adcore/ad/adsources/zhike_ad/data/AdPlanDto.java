/*
 * Holds one ad plan as read from and written to JSON by fastjson, with Lombok generating
 * accessors, toString and equality. It can check whether the plan has enough data to download an
 * app. It can also turn the plan into a launch payload, filling in download info from the plan's
 * own fields when none is set and then serializing the whole object.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import unnamed.PushJumpHelper;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class AdPlanDto implements Serializable {

    /***
     * 计划id
     */
    @JSONField(name = "planId")
    private String planId;

    @JSONField(name = "prdId")
    private String prdId;

    /***
     * 广告类型
     */
    @JSONField(name = "adType")
    private int adType;

    /***
     * 物料id
     */
    @JSONField(name = "materialId")
    private String materialId;

    /***
     * 创意id
     */
    @JSONField(name = "creativeId")
    private String creativeId;

    @JSONField(name = "appName")
    private String appName;

    @JSONField(name = "downloadLink")
    private String downloadLink;

    /***
     * 包名
     */
    @JSONField(name = "packageName")
    private String packageName;

    /***
     * 广告样式
     */
    @JSONField(name = "adStyle")
    private int adStyle;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "icon")
    private String icon;

    @JSONField(name = "imageUrl")
    private String imageUrl;

    @JSONField(name = "remark")
    private String remark;

    @JSONField(name = "adTag")
    private String adTag;

    @JSONField(name = "")
    private double promotionPrdEcpm;

    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;

    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;

    /**
     * True only when both downloadLink and packageName are non-null and non-empty; a link with
     * packageName "" gives false.
     */
    public boolean effectiveDownload() {
        return !TextUtils.isEmpty(downloadLink) && !TextUtils.isEmpty(packageName);
    }

    // 缺少下载信息时先用自身字段补全，再把整个对象序列化进启动参数
    public String makeDownLoadLaunch(){
        // An existing info object is kept as is, even if its values differ from this plan's
        // fields, and the one built here stays on the field, so later calls reuse it.
        if (commonAdDownloadInfo == null) {
            CommonAdDownloadInfo commonAdDownloadInfo = new CommonAdDownloadInfo();
            commonAdDownloadInfo.setAppName(appName);
            commonAdDownloadInfo.setPackageName(packageName);
            // Download info built this way never asks for a notification.
            commonAdDownloadInfo.setNeedNotify(false);
            commonAdDownloadInfo.setDownloadUrl(downloadLink);
            this.commonAdDownloadInfo = commonAdDownloadInfo;
        }
        // Serialization runs after the field is set, so the JSON always carries download info.
        String payload = PushJumpHelper.buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(this));
        return payload;
    }

}
