/* Replacement for the CacheWebView library (ren.yale.android.cachewebviewlib), which is not served (the
   app names it by its obfuscated name): a filter that says whether a URL may be cached. */
package ren.yale.android.cachewebviewlib;

public interface f {
    /** True when the URL may be cached. */
    boolean a(String url);
}
