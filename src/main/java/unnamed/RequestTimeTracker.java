/*
 * Static facade that forwards each OkHttp event for a URL to StopwatchRegistry, keyed by that URL
 * string. markCallStart must come first because it creates the timer and sets its base time; each
 * phase then records a start mark and an end mark on it. markCallEnd or markCallFailed stops the
 * timer and logs every phase duration together with the total active time.
 */
package unnamed;

/**
 * 按地址记录一次 OkHttp 请求各阶段的耗时（TimingEventListener 调用），计时由 StopwatchRegistry 完成：
 * A=DNS，B=连接，C=TLS，D=请求头，E=请求体，F=响应头，G=响应体。结束或失败时打印各阶段耗时。
 */
public final class RequestTimeTracker {

    /**
     * The simple class name is used as the debug log tag.
     */
    private static final String TAG = RequestTimeTracker.class.getSimpleName();

    private RequestTimeTracker() {
    }

    /**
     * Timers are keyed by URL string, so two overlapping calls to the same URL use the same key.
     */
    public static void markCallStart(String url) {
        StopwatchRegistry.createTimer(url);
        StopwatchRegistry.markBaseTime(url);
    }

    public static void markDnsStart(String url) {
        StopwatchRegistry.markStartA(url);
    }

    public static void markDnsEnd(String url) {
        StopwatchRegistry.markEndA(url);
    }

    public static void markConnectStart(String url) {
        StopwatchRegistry.markStartB(url);
    }

    public static void markConnectEnd(String url) {
        StopwatchRegistry.markEndB(url);
    }

    public static void markSecureConnectStart(String url) {
        StopwatchRegistry.markStartC(url);
    }

    public static void markSecureConnectEnd(String url) {
        StopwatchRegistry.markEndC(url);
    }

    public static void markRequestHeadersStart(String url) {
        StopwatchRegistry.markStartD(url);
    }

    public static void markRequestHeadersEnd(String url) {
        StopwatchRegistry.markEndD(url);
    }

    public static void markRequestBodyStart(String url) {
        StopwatchRegistry.markStartE(url);
    }

    public static void markRequestBodyEnd(String url) {
        StopwatchRegistry.markEndE(url);
    }

    public static void markResponseHeadersStart(String url) {
        StopwatchRegistry.markStartF(url);
    }

    public static void markResponseHeadersEnd(String url) {
        StopwatchRegistry.markEndF(url);
    }

    public static void markResponseBodyStart(String url) {
        StopwatchRegistry.markStartG(url);
    }

    public static void markResponseBodyEnd(String url) {
        StopwatchRegistry.markEndG(url);
    }

    /**
     * The timer is stopped before logging so the total covers the whole call.
     */
    public static void markCallEnd(String url) {
        StopwatchRegistry.markStop(url);
        log(url, true);
    }

    public static void markCallFailed(String url) {
        StopwatchRegistry.markStop(url);
        log(url, false);
    }

    /**
     * No log line is written when the registry holds no timer for the URL.
     */
    private static void log(String url, boolean success) {
        Stopwatch timer = StopwatchRegistry.getTimer(url);
        if (timer == null) {
            return;
        }
        // Every phase is printed, including ones that never ran for this call, such as TLS on a
        // plain connection, with whatever value the stopwatch holds for them.
        DebugLog.debug(TAG, (success ? "done " : "failed ") + url
                + " dns=" + timer.getDurationA() + " connect=" + timer.getDurationB() + " tls=" + timer.getDurationC()
                + " reqHeaders=" + timer.getDurationD() + " reqBody=" + timer.getDurationE()
                + " respHeaders=" + timer.getDurationF() + " respBody=" + timer.getDurationG()
                + " total=" + timer.getActiveDuration());
    }
}
