/*
 * Static front over android.util.Log for the crash-report code. Each level method asks a shared
 * LogLevelConfig whether its level passes the threshold, and only then forwards to the matching
 * Log call. buildTag rebuilds the tag by appending the given tag to a decoded prefix. For the
 * overloads taking a context object, it also inserts that object's class name and the calling
 * method's name. Levels use the Android priority numbers, 2 for verbose through 7 for assert.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public final class Logger {
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created once when the class loads; its constructor reads the threshold, which nothing here
     * changes afterwards.
     */
    private static LogLevelConfig logger = new LogLevelConfig();

    public static final boolean isLoggable(String tag, int level) {
        // Defers to Android's per-tag check and ignores the LogLevelConfig threshold, so its
        // answer can differ from what the other methods actually print.
        return android.util.Log.isLoggable(tag, level);
    }

    public static final boolean isDebugEnabled() {
        return logger.isDebugBuild();
    }

    public static final boolean isReleaseEnabled() {
        return logger.isReleaseBuild();
    }

    public static final int printLog(int level, String tag, String msg) {
        // Returns -1 when the threshold filters the message, otherwise whatever Log.println
        // returns; the tag never carries caller details here.
        return logger.isLoggable(level)?android.util.Log.println(level, buildTag(tag, (Object)null), msg):-1;
    }

    public static final String stackTraceToString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static final void verbose(String tag, String msg) {
        if(logger.isLoggable(2)) {
            android.util.Log.v(buildTag(tag, (Object)null), msg);
        }

    }

    public static final void verbose(String tag, String msg, Object obj) {
        if(logger.isLoggable(2)) {
            // In the Object overloads, obj only shapes the tag prefix; it is never written as part
            // of the message.
            android.util.Log.v(buildTag(tag, obj), msg);
        }

    }

    public static final void verbose(String tag, String msg, Throwable e) {
        if(logger.isLoggable(2)) {
            android.util.Log.v(buildTag(tag, (Object)null), msg, e);
        }

    }

    public static final void debug(String tag, String msg) {
        if(logger.isLoggable(3)) {
            android.util.Log.d(buildTag(tag, (Object)null), msg);
        }

    }

    public static final void debug(String tag, String msg, Throwable e) {
        if(logger.isLoggable(3)) {
            android.util.Log.d(buildTag(tag, (Object)null), msg, e);
        }

    }

    public static final void debug(String tag, String msg, Object obj) {
        if(logger.isLoggable(3)) {
            android.util.Log.d(buildTag(tag, obj), msg);
        }

    }

    public static final void info(String tag, String msg) {
        if(logger.isLoggable(4)) {
            android.util.Log.i(buildTag(tag, (Object)null), msg);
        }

    }

    public static final void info(String tag, String msg, Object obj) {
        if(logger.isLoggable(4)) {
            android.util.Log.i(buildTag(tag, obj), msg);
        }

    }

    public static final void info(String tag, String msg, Throwable e) {
        if(logger.isLoggable(4)) {
            android.util.Log.i(buildTag(tag, (Object)null), msg, e);
        }

    }

    public static final void warn(String tag, String msg) {
        if(logger.isLoggable(5)) {
            android.util.Log.w(buildTag(tag, (Object)null), msg);
        }

    }

    public static final void warn(String tag, String msg, Object obj) {
        if(logger.isLoggable(5)) {
            android.util.Log.w(buildTag(tag, obj), msg);
        }

    }

    public static final void warn(String tag, String msg, Throwable e) {
        if(logger.isLoggable(5)) {
            android.util.Log.w(buildTag(tag, (Object)null), msg, e);
        }

    }

    public static final void error(String tag, String msg) {
        if(logger.isLoggable(6)) {
            android.util.Log.e(buildTag(tag, (Object)null), msg);
        }

    }

    public static final void error(String tag, String msg, Object obj) {
        if(logger.isLoggable(6)) {
            android.util.Log.e(buildTag(tag, obj), msg);
        }

    }

    public static final void error(String tag, String msg, Throwable e) {
        if(logger.isLoggable(6)) {
            android.util.Log.e(buildTag(tag, (Object)null), msg, e);
        }

    }

    // Prefixes the tag with the caller's class and method name when a context object is given
    private static final String buildTag(String tag, Object context) {
        String newTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            if(context != null) {
                newTag = newTag + context.getClass().getName();
                newTag = newTag + StringDecoder.decode(new byte[]{}, new byte[]{});
                // Index 2 skips buildTag and the Logger level method, so this is the method that
                // called the Logger; e.g. debug(t, m, this) called from refresh() yields refresh.
                newTag = newTag + (new Exception()).getStackTrace()[2].getMethodName();
                newTag = newTag + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // If anything above throws, the exception is swallowed and the partly built tag is
            // returned without the given tag appended.
            newTag = newTag + tag;
        } catch (Exception ignored) {
        }
        return newTag;
    }
}
