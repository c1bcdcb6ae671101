/* Replacement for the CacheWebView library (ren.yale.android.cachewebviewlib), which is not served (the
   app names it and its members by their obfuscated names): a web resource cache interceptor, which
   answers a WebView's resource requests and follows the pages the WebView loads. */
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public interface h {
    /** Answers a WebView resource request, or null to let the WebView load it. */
    WebResourceResponse a(WebResourceRequest request);

    /** Answers a request for the URL, or null to let the WebView load it. */
    WebResourceResponse a(String url);

    /** Loads the URL in the WebView and follows it as the current page. */
    void a(WebView webView, String url);

    /** Loads the URL with the headers in the WebView and follows it as the current page. */
    void a(WebView webView, String url, Map<String, String> headers);

    /** Follows the URL as the current page, loaded with the user agent. */
    void a(String url, String userAgent);

    /** Follows the URL as the current page, loaded with the headers and user agent. */
    void a(String url, Map<String, String> headers, String userAgent);

    /** Clears the cache. */
    void a();

    /** true: answer from the cache (FORCE); false: leave requests to the WebView (NORMAL). */
    void a(boolean force);

    /** The cached content of the URL, or null. */
    InputStream b(String url);

    /** Starts loading the bundled (asset) resources. */
    void b();

    /** The folder of the HTTP cache. */
    File c();
}
