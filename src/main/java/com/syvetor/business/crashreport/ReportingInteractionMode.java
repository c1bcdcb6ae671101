package com.syvetor.business.crashreport;

/**
 * 发生崩溃后如何让用户处理崩溃报告
 */
public enum ReportingInteractionMode {
    /**
     * 不打扰用户，直接发送
     */
    SILENT,
    /**
     * 发通知，用户点击后在 CrashReportDialog 中选择是否发送
     */
    NOTIFICATION,
    /**
     * 提示一条 Toast，直接发送
     */
    TOAST,
    /**
     * 直接打开 CrashReportDialog
     */
    DIALOG
}
