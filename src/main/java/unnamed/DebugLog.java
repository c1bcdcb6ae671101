/*
 * log just forwards the tag and message to the inherited info.
 */
package unnamed;

/**
 * 带 tag 的调试日志：与 LogUtils2 同一套（info / debug / warn / error / verbose）。
 */
public class DebugLog extends LogUtils2 {

    public static void log(String tag, String msg) {
        info(tag, msg);
    }
}
