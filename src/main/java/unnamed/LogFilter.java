/*
 * Formats one message and writes it to logcat under the call's tag, or the config tag if the call
 * gives none. The message can be prefixed with the thread name and followed by caller stack
 * frames.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * LogManager 的一个输出端：按 LogConfig 排版后写入 logcat。覆盖 isLoggable 可决定哪些日志输出。
 */
public class LogFilter {

    private final LogConfig config;

    public LogFilter(LogConfig config) {
        this.config = config;
    }

    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        String realTag = TextUtils.isEmpty(tag) ? config.tag : tag;
        StringBuilder sb = new StringBuilder();
        if (config.showThreadInfo) {
            sb.append(Thread.currentThread().getName()).append(' ');
        }
        sb.append(message);
        if (config.methodCount > 0) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            // Frames start at the first caller outside the logging classes, shifted by
            // methodOffset. For example, with the trace [LogFilter.log, LogManager.print, App.run,
            // ...], offset 0 and methodCount 2, frames 2 and 3 are appended.
            int start = firstCallerIndex(trace) + config.methodOffset;
            for (int i = start; i < trace.length && i < start + config.methodCount; i++) {
                sb.append("\n    at ").append(trace[i]);
            }
        }
        Log.println(priority, realTag == null ? "" : realTag, sb.toString());
    }

    /** 跳过日志类自身的栈帧 */
    private static int firstCallerIndex(StackTraceElement[] trace) {
        for (int i = 0; i < trace.length; i++) {
            String cls = trace[i].getClassName();
            // The prefix test also skips nested classes such as LogManager$Printer. If every frame
            // belongs to a logging class, trace.length is returned and no frames are added.
            if (!cls.equals(LogFilter.class.getName()) && !cls.startsWith(LogManager.class.getName())) {
                return i;
            }
        }
        return trace.length;
    }
}
