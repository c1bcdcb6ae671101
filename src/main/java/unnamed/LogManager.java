/*
 * Static entry point for logging. Every call formats its message and hands it to each registered
 * LogFilter whose isLoggable accepts it; Printer does the same with a fixed tag.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志入口：日志交给已登记的每个 LogFilter，由它决定是否输出以及怎样输出。没有登记时不输出。
 */
public final class LogManager {

    /**
     * CopyOnWriteArrayList lets print loop over a snapshot while other code adds adapters. There
     * is no duplicate check, so an adapter added twice logs every message twice.
     */
    private static final List<LogFilter> ADAPTERS = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static void addLogAdapter(LogFilter adapter) {
        if (adapter != null) {
            ADAPTERS.add(adapter);
        }
    }

    public static Printer getLogger(String tag) {
        return new Printer(tag);
    }

    /**
     * Gives the same result as getLogger: a new Printer on every call.
     */
    public static Printer withTag(String tag) {
        return new Printer(tag);
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void log(Object object) {
        // String.valueOf turns a null object into the text "null".
        print(Log.DEBUG, null, String.valueOf(object));
    }

    public static void debug(String message, Object... args) {
        print(Log.DEBUG, null, format(message, args));
    }

    public static void info(String message, Object... args) {
        print(Log.INFO, null, format(message, args));
    }

    public static void warn(String message, Object... args) {
        print(Log.WARN, null, format(message, args));
    }

    static void print(int priority, String tag, String message) {
        for (LogFilter adapter : ADAPTERS) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        // Without args the message is returned unchanged, so a % in it is not parsed. With args,
        // String.format is applied and throws if the format does not match the args.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    /** 固定 tag 的日志 */
    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            print(Log.DEBUG, tag, format(message, args));
        }

        public void debug(String message, Object... args) {
            print(Log.DEBUG, tag, format(message, args));
        }
    }
}
