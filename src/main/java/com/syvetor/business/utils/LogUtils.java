/*
 * Funnels many alias methods into one private writer that prints to logcat only while
 * ClientInfoProvider reports debug mode. Each alias fixes a priority: debug, info, warn or error.
 * A null or empty tag is replaced with the default tag, and a Throwable message is expanded to its
 * full stack trace.
 */
package com.syvetor.business.utils;

import android.util.Log;

import unnamed.ClientInfoProvider;

/**
 * 业务日志工具类。
 * <p>
 * 仅在调试模式下输出日志（{@link ClientInfoProvider#isDebug()}），各方法按级别写入 logcat。
 * </p>
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "vipgift";

    private LogUtils() {
    }

    /**
     * Checked on every call, so logging follows debug mode if it changes at runtime.
     */
    private static boolean enabled() {
        return ClientInfoProvider.isDebug();
    }

    /**
     * Throwables become stack-trace text. Any other object, including null, goes through
     * String.valueOf, so null prints as "null".
     */
    private static String text(Object msg) {
        if (msg instanceof Throwable) {
            return Log.getStackTraceString((Throwable) msg);
        }
        return String.valueOf(msg);
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static void write(int priority, String tag, Object msg) {
        if (enabled()) {
            // Log.println takes the priority as an argument, which lets one method serve every
            // level.
            Log.println(priority, tag(tag), text(msg));
        }
    }

    // ---- 调试级 ----

    public static void a(String tag, Object msg) {
        // Writes at debug priority, exactly like d.
        write(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    /**
     * The single-argument forms always use the default tag.
     */
    public static void log(Object msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void print(Object msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void print(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void printWithTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    // ---- 信息级 ----

    public static void c(String tag, Object msg) {
        // Writes at info priority, exactly like i.
        write(Log.INFO, tag, msg);
    }

    public static void i(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    // ---- 警告级 ----

    public static void w(String tag, Object msg) {
        // Writes at warn priority; warn behaves the same.
        write(Log.WARN, tag, msg);
    }

    public static void warn(String tag, Object msg) {
        write(Log.WARN, tag, msg);
    }

    // ---- 错误级 ----

    public static void e(String tag, Object msg) {
        // Writes at error priority; error behaves the same.
        write(Log.ERROR, tag, msg);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }
}
