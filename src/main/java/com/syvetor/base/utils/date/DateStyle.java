/*
 * SimpleDateFormat patterns, each paired with a flag that marks output-only styles.
 */
package com.syvetor.base.utils.date;

/**
 * 日期格式。showOnly 的格式只用于输出，{@link DateHelper#detectStyle(String)} 识别格式时跳过。
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd", false),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm", false),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
    HH_MM_SS("HH:mm:ss", false),
    /**
     * The only entry with showOnly true; its pattern has no separators.
     */
    HH_MM_SS_MERGE("HHmmss", true);

    private final String value;
    private final boolean showOnly;

    DateStyle(String value, boolean showOnly) {
        this.value = value;
        this.showOnly = showOnly;
    }

    /**
     * SimpleDateFormat 格式串
     */
    public String getValue() {
        return value;
    }

    public boolean isShowOnly() {
        return showOnly;
    }
}
