/*
 * Answers WebView resource requests from local sources before the network, implementing the
 * library's h interface. For each request, loadResponse tries a file in resourceCacheDir, then an
 * asset through AssetWebCache, then an OkHttp call whose client has a disk cache and
 * CacheHeaderInterceptor. It returns null, letting the WebView load normally, when caching is off,
 * the URL is not cacheable or the call fails. The page-load methods record the last URL, its
 * cookie and the user agent, which buildHeaders sends for requests that come without headers.
 * Builder collects settings with defaults, and build creates the instance, which also configures
 * the shared AssetWebCache.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.f;
import ren.yale.android.cachewebviewlib.h;

import unnamed.CacheStreams;
import unnamed.CacheUtils;
import unnamed.FileCleaner;
import unnamed.UrlUtils;

/**
 * 自定义WebView缓存拦截器
 *
 */
public class MyWebViewCacheInterceptor implements h {
    /**
     * Request header under which loadResponse puts the current cache type's ordinal.
     */
    public static final String cacheTypeHeader = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    /**
     * cookie, lastUrl and userAgent are set by the page-load methods and read by buildHeaders;
     * they stay "" until a valid URL is recorded.
     */
    private String cookie;
    private String lastUrl;
    private String userAgent;
    /**
     * FORCE enables interception; NORMAL makes loadResponse return null for every request.
     * a(boolean) switches between them.
     */
    private CacheType cacheType;
    private ren.yale.android.cachewebviewlib.config.a cacheConfig;
    private f urlFilter;
    private Context context;
    private boolean debugLog;
    private String assetDir;
    /**
     * Optional directory checked first for a stored copy of a URL; null skips that step.
     */
    private File resourceCacheDir;
    private boolean assetWhitelist;
    private boolean trustAllHosts;

    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;
    private Dns dns;

    private OkHttpClient okHttpClient;

    /**
     * Okhttp the max size of cache
     */
    private long httpCacheSize;

    /**
     * Dir for create okhttp cache
     */
    private File httpCacheDir;
    /**
     * Okhttp connect timeout
     */
    private long connectTimeout;
    /**
     * Okhttp read timeout
     */
    private long readTimeout;

    /**
     * Copies the builder's settings, then builds the OkHttp client at once, so cache directory,
     * size and timeouts are fixed at construction. The shared AssetWebCache is configured only
     * when an asset directory was given.
     */
    public MyWebViewCacheInterceptor(MyWebViewCacheInterceptor.Builder builder) {
        assetWhitelist = false;
        cookie = "";
        lastUrl = "";
        userAgent = "";
        assetDir = null;
        okHttpClient = null;
        trustAllHosts = false;
        sslSocketFactory = null;
        trustManager = null;
        dns = null;
        cacheConfig = builder.assetCacheConfig;
        httpCacheDir = builder.httpCacheDir;
        resourceCacheDir = builder.resourceCacheDir;
        httpCacheSize = builder.httpCacheSize;
        cacheType = builder.cacheType;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        context = builder.context;
        debugLog = builder.debugLog;
        assetDir = builder.assetDir;
        trustManager = builder.trustManager;
        sslSocketFactory = builder.sslSocketFactory;
        trustAllHosts = builder.trustAll;
        urlFilter = builder.urlFilter;
        assetWhitelist = builder.assetWhitelist;
        dns = builder.dns;
        buildHttpClient();
        if (hasAssetDir()) {
            configureAssetCache();
        }
    }

    private boolean hasResourceCacheDir() {
        return resourceCacheDir != null;
    }

    private boolean hasAssetDir() {
        return assetDir != null;
    }

    /**
     * setContext resets AssetWebCache's path set and cancel flag. Because AssetWebCache is a
     * singleton, every interceptor built with an asset dir reconfigures the same instance.
     */
    private void configureAssetCache() {
        AssetWebCache.getInstance().setContext(context).setAssetDir(assetDir).setWhitelistOnly(assetWhitelist);
    }

    private void buildHttpClient() {
        // Up to httpCacheSize bytes in httpCacheDir; the default is 104857600 bytes, that is 100
        // MiB.
        Cache cache = new Cache(httpCacheDir, httpCacheSize);
        // Timeouts are in seconds. A network interceptor runs between the cache and the network,
        // so the cache stores the response with the headers CacheHeaderInterceptor rewrote.
        okhttp3.OkHttpClient.Builder builder = (new okhttp3.OkHttpClient.Builder()).cache(cache).connectTimeout(connectTimeout, TimeUnit.SECONDS).readTimeout(readTimeout, TimeUnit.SECONDS).addNetworkInterceptor(new CacheHeaderInterceptor());

        // The custom SSL setup applies only when both parts are present; otherwise OkHttp's
        // default is kept.
        if (sslSocketFactory != null && trustManager != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }

        // Without a custom Dns, OkHttp's system resolver is used.
        if (dns != null)
            builder.dns(dns);
        okHttpClient = builder.build();
    }

    @Override
    public WebResourceResponse a(WebResourceRequest webResourcerequest) {
        // Path for requests that bring their own URL and headers.
        return loadResponse(webResourcerequest.getUrl().toString(), webResourcerequest.getRequestHeaders());
    }

    /**
     * Builds a fresh map per call and adds each entry only when its value is non-empty, so before
     * any page load the map is empty.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> map = new HashMap();
        if (!TextUtils.isEmpty(cookie)) {
            map.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), cookie);
        }
        if (!TextUtils.isEmpty(lastUrl)) {
            map.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), lastUrl);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            map.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), userAgent);
        }
        return map;
    }

    @Override
    public WebResourceResponse a(String s) {
        // For callers that pass only a URL; the headers come from the last recorded page load.
        return loadResponse(s, buildHeaders());
    }

    /**
     * A URL is cacheable only when it is non-empty, starts with the required prefix, passes
     * urlFilter.a when a filter is set, has an extension, and cacheConfig.d accepts that
     * extension.
     */
    private boolean isUrlCacheable(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            return false;
        }
        f urlFilter = this.urlFilter;
        if (urlFilter != null && !urlFilter.a(url)) {
            return false;
        }
        String extension = UrlUtils.getExtension(url);
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        if (!this.cacheConfig.d(extension)) {
            return false;
        }
        return true;
    }

    @Override
    public void a(WebView webview, String s) {
        // An invalid URL is ignored entirely: nothing is loaded and the recorded state is kept.
        if (!isValidUrl(s))
            return;
        webview.loadUrl(s);
        SensorsDataAutoTrackHelper.loadUrl2(webview, s);
        // lastUrl is read back from the WebView after loading, and the cookie is looked up for
        // that URL rather than for s.
        lastUrl = webview.getUrl();
        cookie = CacheUtils.getCookie(lastUrl);
        userAgent = webview.getSettings().getUserAgentString();
    }

    @Override
    public void a(String url, String ua) {
        if (!isValidUrl(url))
            return;
        // Only records state; nothing is loaded.
        lastUrl = url;
        cookie = CacheUtils.getCookie(url);
        userAgent = ua;
    }

    @Override
    public void a(String url, Map<String, String> map, String ua) {
        if (!isValidUrl(url))
            return;
        lastUrl = url;
        cookie = CacheUtils.getCookie(url);
        userAgent = ua;
    }

    @Override
    public void a(WebView webview, String url, Map<String, String> map) {
        if (!isValidUrl(url))
            return;
        // Same flow as the one-argument load above, passing the extra headers to loadUrl.
        webview.loadUrl(url, map);
        SensorsDataAutoTrackHelper.loadUrl2(webview, url, map);
        lastUrl = webview.getUrl();
        cookie = CacheUtils.getCookie(lastUrl);
        userAgent = webview.getSettings().getUserAgentString();
    }

    @Override
    public void a() {
        // Deletes the HTTP cache directory's contents and empties the asset path set, which also
        // stops any asset scan in progress.
        FileCleaner.deleteCache(httpCacheDir.getAbsolutePath(), false);
        AssetWebCache.getInstance().clear();
    }

    @Override
    public void a(boolean flag) {
        // true selects FORCE, so interception is on; false selects NORMAL, so loadResponse then
        // returns null for everything.
        if (flag) {
            cacheType = CacheType.FORCE;
        } else {
            cacheType = CacheType.NORMAL;
        }
    }

    @Override
    public InputStream b(String s) {
        // Opens the stored entry for s in the HTTP cache directory through CacheStreams.
        return CacheStreams.open(httpCacheDir, s);
    }

    @Override
    public void b() {
        // Has effect only when the shared AssetWebCache is in whitelist mode and its path set is
        // empty.
        AssetWebCache.getInstance().startPreload();
    }

    @Override
    public File c() {
        return httpCacheDir;
    }

    public void addHeaders(okhttp3.Request.Builder builder, Map<String, String> map) {
        if (map == null) {
            return;
        }
        Entry entry;
        // The update clause runs after the body has fetched the entry, so each map entry is added
        // exactly once.
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); builder.addHeader((String) entry.getKey(), (String) entry.getValue()))
            entry = (Entry) iterator.next();

    }

    private WebResourceResponse loadResponse(String url, Map<String, String> map) {
        // Order matters: a local file wins over an asset, and an asset wins over the network.
        // Returning null hands the request back to the WebView.
        if (cacheType == CacheType.NORMAL)
            return null;
        if (!isUrlCacheable(url))
            return null;

        if (hasResourceCacheDir()) {
            // A non-null file from the resource-cache lookup is served straight from disk.
            File file = ren.yale.android.cachewebviewlib.d.a().a(resourceCacheDir, url);
            if (file != null) {
                CacheLog.logDebugIf(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), url), debugLog);
                String mine = UrlUtils.getMimeType(url);
                InputStream inputstream = null;
                try {
                    // If opening fails, the response is still returned, with a null stream.
                    inputstream = new FileInputStream(file);
                } catch (FileNotFoundException filenotfoundexception) {
                    filenotfoundexception.printStackTrace();
                }
                return new WebResourceResponse(mine, "", inputstream);
            }
        }

        if (hasAssetDir()) {
            // Null when the asset is missing or, in whitelist mode, not among the scanned paths.
            InputStream inputstream = AssetWebCache.getInstance().getAssetStream(url);
            if (inputstream != null) {
                CacheLog.logDebugIf(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), url), debugLog);
                String mine = UrlUtils.getMimeType(url);

                return new WebResourceResponse(mine, "", inputstream);
            }
        }

        try {
            Request.Builder builder = (new Request.Builder()).url(url);
            String extension = UrlUtils.getExtension(url);
            // Only extensions accepted by cacheConfig.g get the cache-type header. The header is
            // put into the given map, which may be the WebView's own request headers.
            if (cacheConfig.g(extension))
                map.put(cacheTypeHeader, "" + cacheType.ordinal());
            addHeaders(builder, map);

            // Offline, FORCE_CACHE lets OkHttp answer only from the cache, giving a 504 when
            // nothing is stored.
            if (!CacheUtils.isNetworkAvailable(context))
                builder.cacheControl(CacheControl.FORCE_CACHE);
            Request request = builder.build();
            Response response = okHttpClient.newCall(request).execute();
            // A non-null cacheResponse means the cache supplied the response, fully or after
            // revalidation.
            if (response.cacheResponse() != null) {
                CacheLog.logDebugIf(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), url), debugLog);
            } else {
                CacheLog.logDebugIf(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), url), debugLog);
            }
            String mine = UrlUtils.getMimeType(url);
            WebResourceResponse webresourceresponse = new WebResourceResponse(mine, "", response.body().byteStream());
            // A 504 while offline means no cached copy existed, so the WebView is left to load the
            // URL itself.
            if (response.code() == 504 && !CacheUtils.isNetworkAvailable(context)) {
                return null;
            }
            // Status and headers can be set only from API 21 on. The Android method rejects an
            // empty reason phrase, hence the fallback text. It also rejects codes outside 100–299
            // and 400–599, so a redirect status makes this method return null.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                String message = response.message();
                message = TextUtils.isEmpty(message) ? com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) : message;
                try {
                    webresourceresponse.setStatusCodeAndReasonPhrase(response.code(), message);
                } catch (Exception e) {
                    return null;
                }
                // CacheUtils.toHeaderMap turns OkHttp's multimap into the map form that
                // setResponseHeaders takes.
                Object headers = CacheUtils.toHeaderMap(response.headers().toMultimap());
                webresourceresponse.setResponseHeaders((Map) headers);
            }
            return webresourceresponse;
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        return null;
    }

    boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    /**
     * Collects settings. Setters ignore unusable values (null directories or config, sizes of 1024
     * or less, negative timeouts) and keep the current value.
     */
    public static class Builder {
        private ren.yale.android.cachewebviewlib.config.a assetCacheConfig;
        private boolean assetWhitelist;
        private String assetDir;
        private Context context;
        private f urlFilter;
        private File resourceCacheDir;
        private boolean trustAll;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;
        private File httpCacheDir;
        private Dns dns;
        private long httpCacheSize;
        private long connectTimeout;
        private long readTimeout;
        private boolean debugLog;
        private CacheType cacheType;

        public Builder(Context context) {
            // Defaults: a 100 MiB cache, 20-second timeouts, debug logging on, FORCE caching, and
            // an HTTP cache in a subdirectory of the app's cache dir.
            httpCacheSize = 104857600L;
            connectTimeout = 20L;
            readTimeout = 20L;
            debugLog = true;
            cacheType = CacheType.FORCE;
            assetWhitelist = false;
            trustAll = false;
            sslSocketFactory = null;
            trustManager = null;
            assetDir = null;
            dns = null;
            this.context = context;
            httpCacheDir = new File(context.getCacheDir().toString(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            assetCacheConfig = new ren.yale.android.cachewebviewlib.config.a();
        }

        public void setUrlFilter(f urlfilter) {
            urlFilter = urlfilter;
        }

        public Builder enableTrustAll() {
            trustAll = true;
            return this;
        }

        public Builder setSslSocketFactory(SSLSocketFactory sslsocketfactory, X509TrustManager x509trustmanager) {
            // Both parts must be non-null; otherwise the previous pair, null by default, stays.
            if (sslsocketfactory != null && x509trustmanager != null) {
                sslSocketFactory = sslsocketfactory;
                trustManager = x509trustmanager;
            }
            return this;
        }

        public Builder setHttpCacheDir(File file) {
            if (file != null) {
                httpCacheDir = file;
            }
            return this;
        }

        public Builder setResourceCacheDir(File file) {
            if (file != null) {
                resourceCacheDir = file;
            }
            return this;
        }

        public Builder setCacheSize(long l) {
            // For example, setCacheSize(1024) keeps 104857600, while setCacheSize(2048) takes
            // effect.
            if (l > 1024L) {
                httpCacheSize = l;
            }
            return this;
        }

        public Builder setReadTimeout(long l) {
            // Zero is accepted, and in OkHttp a zero timeout means no timeout.
            if (l >= 0L) {
                readTimeout = l;
            }
            return this;
        }

        public Builder setConnectTimeout(long l) {
            if (l >= 0L) {
                connectTimeout = l;
            }
            return this;
        }

        public Builder setCacheConfig(ren.yale.android.cachewebviewlib.config.a cacheconfig) {
            if (cacheconfig != null) {
                assetCacheConfig = cacheconfig;
            }
            return this;
        }

        public Builder setDebugLog(boolean flag) {
            debugLog = flag;
            return this;
        }

        public Builder setCacheType(CacheType cachetype) {
            cacheType = cachetype;
            return this;
        }

        public Builder setAssetWhitelist(boolean flag) {
            assetWhitelist = flag;
            return this;
        }

        public Builder setAssetDir(String s) {
            if (s != null) {
                assetDir = s;
            }
            return this;
        }

        public void setDns(Dns dns) {
            this.dns = dns;
        }

        /**
         * Each call creates a new interceptor with its own OkHttp client from the current
         * settings.
         */
        public h build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
