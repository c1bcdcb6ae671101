/*
 * Configures dsbridge DWebView instances with a fixed set of WebSettings and keeps a static list
 * of weak references to the configured views, so that a later global change such as network-image
 * blocking reaches every live one. setupWebView calls registerWebView itself, so only views that
 * went through one of these two methods are affected by setGlobalBlockNetworkImage. Both walks
 * over the list prune null or cleared references while holding the class lock, and the weak
 * references let views be collected without an explicit unregister. The other helpers route URLs,
 * POST JSON envelopes, evaluate scripts and tear views down, with several decisions resting on
 * prefixes and substrings produced by StringDecoder.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceInfoUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Guarded by the WebViewHelper.class lock and created lazily on the first registration, so
     * null means nothing has been registered yet.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * A null view returns at once; null settings return after the debug flag and chrome client are
     * applied, skipping the rest, including registration.
     */
    public static void setupWebView(Context context, DWebView dWebView,boolean debugMode) {
        if (dWebView == null) {
            return;
        }

        //开启调试模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static switch, so it applies to every WebView in the process, not only
            // this one.
            DWebView.setWebContentsDebuggingEnabled(debugMode);
        }

        dWebView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = dWebView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //是否加载页面至设定宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //是否支持缩放
        webSettings.setSupportZoom(true);
        //是否启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        //是否显示缩放控制按钮
        webSettings.setDisplayZoomControls(false);

        //是否支持获取手机本地文件
        webSettings.setAllowFileAccess(true);
        //是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持多窗口
        webSettings.setSupportMultipleWindows(false);
        //支持数据库
        webSettings.setDatabaseEnabled(true);

        // The database path is a private app directory whose name comes from StringDecoder; getDir
        // creates the directory if it does not exist.
        String dir = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);

        //支持地理定位
        webSettings.setGeolocationEnabled(true);

        // Registering here is what lets setGlobalBlockNetworkImage reach this view later.
        registerWebView(dWebView);

        //mixedMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The interfaces are removed only below API 17; on newer versions the call does nothing.
        removeJavascriptInterfaces(dWebView);

        /*********接入神策统计*********/
        SensorsAnalytics.enableWebViewTracking(dWebView);
        // Passes the user agent string, read after the tracking hookup, to DeviceInfoUtils.
        DeviceInfoUtils.setChannelCode(webSettings.getUserAgentString());

        //playVideo
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Adds wv at most once, comparing by identity. The scan returns early if the same instance is
     * already held; otherwise it collects null and cleared references, removes them and appends.
     * Example: [A, cleared, B] plus C gives [A, B, C], while registering B leaves the list
     * unchanged, cleared entry included, because the return comes before the removal.
     */
    public static void registerWebView(DWebView wv) {
        if (wv == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<WeakReference<DWebView>>();
            }

            ArrayList<WeakReference<DWebView>> distinctRefs = new ArrayList<WeakReference<DWebView>>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    distinctRefs.add(ref);
                } else {
                    DWebView pageView = ref.get();
                    if (pageView == null) {
                        distinctRefs.add(ref);
                    } else {
                        if (pageView == wv) {
                            return;
                        }
                    }
                }
            }
            // WeakReference does not override equals, so removeAll drops exactly the collected
            // entries.
            webViewRefs.removeAll(distinctRefs);

            webViewRefs.add(new WeakReference<DWebView>(wv));
        }
    }

    /**
     * Sets the flag on each registered view that is still alive and does nothing if nothing was
     * ever registered. The flag is not stored, so views registered afterwards keep their own
     * setting.
     */
    public static void setGlobalBlockNetworkImage(boolean blockNetworkImage) {
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> distinctRefs = new ArrayList<WeakReference<DWebView>>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    distinctRefs.add(ref);
                } else {
                    DWebView pageView = ref.get();
                    if (pageView == null) {
                        distinctRefs.add(ref);
                    } else {
                        WebSettings ws = pageView.getSettings();
                        if (ws != null) {
                            ws.setBlockNetworkImage(blockNetworkImage);
                        }
                    }
                }
            }

            webViewRefs.removeAll(distinctRefs);
        }
    }

    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * tid must be non-null, since startsWith runs before any null check. Returns false for either
     * of two decoded prefixes. Otherwise it returns true: silently for prefixes listed by
     * isSchemeUnsupported, or after firing an Intent with a decoded action.
     */
    public static boolean openUrl(Context context, String tid) {
        if (tid.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || tid.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        if (isSchemeUnsupported(tid)) {
            return true;
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(tid));
            // Any launch failure, such as no matching activity, is swallowed and the method still
            // returns true.
            context.startActivity(intent);
        } catch (Exception e) {
            //无可处理的Activity时忽略
        }
        return true;
    }

    /**
     * True for null or for a URL starting with any of four decoded prefixes.
     */
    private static boolean isSchemeUnsupported(String url) {
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
            return true;


        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * Builds an envelope with two decoded keys set to 0 and a third holding data, encodes it as
     * UTF-8, POSTs it and reports the same call to the Sensors tracking helper. If a put throws,
     * the envelope is sent with only the fields added before the failure.
     */
    public static void postJson(WebView webview, String url, JSONObject data) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postData = jo.toString().getBytes(StandardCharsets.UTF_8);
        webview.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webview, url, postData);
    }

    /**
     * 将WebView从父布局移除并销毁
     **/
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // The view is detached from its parent only on API 15 and above, before its children
            // are removed and it is destroyed.
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Skips a null view or a null or whitespace-only script. Exceptions thrown during evaluation
     * are printed and swallowed.
     */
    public static void evaluateJs(BaseWebView webView, String js) {
        try {
            if (webView != null && js != null && !TextUtils.isEmpty(js.trim())) {
                webView.evaluateJavascript(js);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when url contains either decoded substring; null gives false.
     */
    public static boolean isSpecialUrl(String url) {
        if (url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            return true;
        }
        return false;
    }
}
