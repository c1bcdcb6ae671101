/* Replacement for the CacheWebView library (ren.yale.android.cachewebviewlib), which is not served:
   how the web resource cache answers: NORMAL leaves requests to the WebView, FORCE answers them from
   the cache (or fetches them through it). */
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL,
    FORCE
}
