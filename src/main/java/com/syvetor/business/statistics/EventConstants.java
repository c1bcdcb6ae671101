/*
 * Constant names of statistics event properties.
 */
package com.syvetor.business.statistics;

/**
 * 统计事件属性名
 */
public final class EventConstants {

    /**
     * Private constructor: the class holds constants only.
     */
    private EventConstants() {
    }

    /**
     * 广告来源
     */
    public static final String AD_SOURCE = "ad_source";

    /**
     * 分享平台
     */
    public static final String eventVarS = "share_type";
}
