/*
 * Static helpers for the WebView cache interceptor: a cookie lookup, a connectivity check and a
 * conversion of multi-value headers to single values.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网页缓存拦截器（MyWebViewCacheInterceptor）用的小工具。
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /** WebView 里该地址的 Cookie */
    public static String getCookie(String url) {
        // A null or empty URL returns null, and any exception thrown by CookieManager also yields
        // null instead of reaching the caller.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return CookieManager.getInstance().getCookie(url);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks only at the active network. True means connected, not that a server is reachable. A
     * missing ConnectivityManager counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** OkHttp 的多值响应头 → WebResourceResponse 的单值响应头（多个值以逗号连接） */
    public static Map<String, String> toHeaderMap(Map<String, List<String>> multimap) {
        Map<String, String> headers = new HashMap<>();
        if (multimap == null) {
            return headers;
        }
        // Entries with a null name or a null value list are skipped. For example, Accept:
        // [text/html, image/png] becomes "text/html,image/png".
        for (Map.Entry<String, List<String>> entry : multimap.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            headers.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
        }
        return headers;
    }
}
