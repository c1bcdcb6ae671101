/*
 * Emits log messages only when the debug check was true at class load. Errors go straight to
 * Android's Log with the shared tag, while info, warn and debug messages go through LogManager
 * with no format arguments.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ClientInfoProvider;
import unnamed.LogManager;

/**
 * 调试日志工具类。
 * <p>
 * 仅在调试模式下输出日志。
 * </p>
 */

public class DebugLog {
    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once when the class initializes, so a later change in debug status is not seen.
     */
    public static final boolean debugEnabled = ClientInfoProvider.isDebug();

    public static void logError(String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            LogManager.info(message, new Object[0]);
        }
    }

    public static void logWarn(String message) {
        if (debugEnabled) {
            LogManager.warn(message, new Object[0]);
        }
    }

    public static void logDebug(String message) {
        if (debugEnabled) {
            LogManager.debug(message);
        }
    }
}
