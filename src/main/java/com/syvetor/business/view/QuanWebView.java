/*
 * Hosts a pull-to-refresh WebView together with loading, game-loading, error and feed-ad views,
 * and switches their visibility as a page loads. loadUrl or loadUrlWithoutExtra stores the target
 * and calls doLoad. doLoad shows the loading view, arms a 30-second timeout, builds a JSON payload
 * and either posts it through WebViewHelper or loads the URL with device-info headers. The Chrome
 * client's progress callback and the WebViewClient's error and finish callbacks share the
 * loadError, timedOut and pageLoaded flags to decide between showing the page and showing the
 * error view. Views are bound in onFinishInflate, and setWebInterface must run before any load
 * takes effect.
 */
package com.syvetor.business.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.webviewcache.WebResourceCache;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressWebChromeClient;
import com.syvetor.business.web.WebCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import unnamed.ClientInfoProvider;
import unnamed.LogManager;

public class QuanWebView extends RelativeLayout implements WebCallback, ProgressWebChromeClient.WebChromeCallback {

    /**
     * Simple class name of the runtime subclass, used as the log tag for debug output.
     */
    protected final String tag = getClass().getSimpleName();

    protected CommonErrorView errorView;

    protected FeedAdContainerView feedAdContainer;

    protected View loadingView;
    private boolean gameLoading; // 是否使用游戏加载动画
    protected View loadingGameView;

    /**
     * Set by a network error, by missing connectivity during progress, or by the timeout.
     * onPageFinished reads it to pick the error layout and then clears it.
     */
    protected boolean loadError = false;
    /**
     * Set only by the timeout runnable. The next 100% progress event clears it instead of
     * cancelling the timeout, because that runnable has already run.
     */
    protected boolean timedOut = false;
    /** web页面是否正常加载 **/
    protected boolean pageLoaded = false;

    /**
     * Starts as the pull-to-refresh container's inner view. It can be replaced by a fresh
     * BaseWebView after the render process goes away, and it is nulled by destroy.
     */
    protected BaseWebView webView;
    protected BaseWebInterface webInterface;
    protected CommonPullToRefreshWebView pullToRefreshWebView;

    protected String url;

    /**
     * Captured once at construction. It gates verbose error logging in the WebViewClient and is
     * passed to WebViewHelper.setupWebView.
     */
    protected boolean debug = ClientInfoProvider.isDebug();


    protected Handler handler;
    protected Runnable timeoutRunnable;

    /**
     * Delay in milliseconds (30 × 1000 = 30000) between doLoad and the timeout runnable, unless
     * 100% progress removes it first.
     */
    protected final long timeoutMillis = 30 * 1000;

    /**
     * When true, doLoad adds device info both to the JSON payload and to the request headers.
     */
    protected boolean withCommonParams = true;

    /**
     * Chooses the doLoad path: true posts the JSON through WebViewHelper.postJson, false does a
     * plain loadUrl with optional headers.
     */
    private boolean useJsBridge = true;
    private String extraParams;

    private OnLoadedListener loadListener;

    public void setGameLoading(boolean gameLoading) {
        this.gameLoading = gameLoading;
    }

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child views exist only after inflation, so view lookup, WebView setup, handler creation and
     * timeout-runnable creation all happen here rather than in the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        initState();
    }

    private ViewGroup parentView;

    private void initState() {
        createHandler();
        createTimeoutRunnable();
    }

    private void createHandler() {
        // Bound to the main looper so the timeout runnable touches views on the UI thread,
        // whichever thread armed it.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Expects the inflated layout to contain every looked-up id. Pull-to-refresh starts disabled,
     * and the retry button reruns doLoad with the current url and parameters.
     */
    protected void findViews() {
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);

        errorView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLoad();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadingView = findViewById(R.id.page_loading);
        loadingGameView = findViewById(R.id.page_loading_game);

        pullToRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        enablePullToRefresh(false);
        setupWebView();
    }

    /**
     * Also called again after a replacement WebView is created, so every client, listener and
     * setting is reattached to whatever webView currently holds.
     */
    protected void setupWebView() {
        if (webView == null) {
            webView = pullToRefreshWebView.getRefreshableView();
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debug);
        webView.setWebChromeClient(new ProgressWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                // At 100% the page has settled: listeners are told, any refresh spinner is
                // stopped, and the pending timeout is removed unless it has already fired.
                if (newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();

                    if (timedOut) {
                        timedOut = false;
                    } else if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // Progress below 100 with no connectivity marks the load as failed, so
                    // onPageFinished will show the error view instead of a partial page.
                    if (!DeviceInfo.isNetworkAvailable(getContext())) {
                        loadError = true;
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that WebViewHelper handles itself are consumed. Every other link is loaded
                // in this same view with the flags reset, and true is returned so the WebView does
                // not load it a second time.
                if (WebViewHelper.openUrl(getContext(), url)) {
                    return true;
                } else {
                    pageLoaded = false;
                    loadError = false;
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                }
            }

            // The request-based overload applies from API 21; the string overload below serves
            // older platforms. Both return the cache's response, and a null response lets WebView
            // fetch normally.
            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebResourceCache.getInstance().interceptRequest(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebResourceCache.getInstance().interceptUrl(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debug) {
                    LogManager.withTag(tag)
                            .d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only the flag is set here; the layout switch happens when onPageFinished
                // follows.
                loadError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts the load for any certificate error, so such pages
                // never display.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Error path: shows the retry view and hides the page and pull container, then
                // clears the flag so the next load starts clean. Success path: marks the page
                // loaded so later doLoad calls keep the content visible.
                if (loadError) {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hidePullToRefresh();
                    loadError = false;
                } else {
                    pageLoaded = true;
                    hideLoadingPage();
                    hideErrorView();
                    showWebView();
                    showPullToRefresh();
                }
            }

            // Reports the render-process loss, including whether it crashed, as an analytics
            // event. Only in debug builds on API 26+ does it log and toast the detail. When the
            // process did not crash it rebuilds the WebView, reattaches it to the refresh
            // container and reloads, returning true to signal that the loss was handled.
            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

                try {
                    JSONObject properties = new JSONObject();
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ClientInfoProvider.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    ToastUtils.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    if (detail.didCrash()) {

                    } else {
                        if (webView != null) {
                            webView = null;
                        }
                        // The new view gets 100% text zoom and the existing web interface before
                        // setupWebView reattaches the clients and doLoad repeats the last request.
                        webView = new BaseWebView(getContext());
                        pullToRefreshWebView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        setupWebView();
                        doLoad();
                        return true;
                    }
                    return false;
                } else {
                    //继续让系统处理
                    return super.onRenderProcessGone(view, detail);
                }
            }
        });
        // A pull reloads the current page directly instead of calling doLoad, so no loading view
        // and no timeout are involved. The external refresh listener fires only when a WebView
        // exists.
        pullToRefreshWebView.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                String fileName = null;

                // The file name is the remainder of Content-Disposition starting nine characters
                // after the matched marker. It stays null when the header is empty or the marker
                // is absent, and downloadFile receives it either way.
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int index = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (index >= 0) {
                        fileName = contentDisposition.substring(index + 9);
                    }
                }
                try {
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {
                }
            }
        });
        // Forwards only the vertical offset to the external scroll listener, if one is set.
        webView.setScrollListener(new BaseWebView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollListener != null) {
                    scrollListener.onScrolled(scrollY);
                }
            }
        });
    }

    private OnRefreshListener refreshListener;

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadListener(OnLoadedListener loadListener) {
        this.loadListener = loadListener;
    }

    public void clearWebInterface() {
        setWebInterface((WebCallback) null);
    }

    /**
     * Does nothing before a WebView exists. A null callback makes this view the bridge's callback,
     * which is what clearWebInterface relies on, so the bridge is replaced rather than removed.
     * Each call builds a new BaseWebInterface bound to the current webView.
     */
    public void setWebInterface(WebCallback callback) {
        if (webView == null) {
            return;
        }
        if (callback == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, callback);
        }
        webView.setJavascriptInterface(webInterface);
    }

    /**
     * Marks the load as timed out and failed, stops the refresh spinner and shows the error view.
     * A later 100% progress event only clears timedOut, and onPageFinished then takes its error
     * path because loadError is still set.
     */
    protected void createTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadError = true;
                if (pullToRefreshWebView != null) {
                    pullToRefreshWebView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Stores all parameters, then loads through the JSON bridge path.
     */
    public void loadUrl(String url, String extraParams, boolean withCommonParams) {
        this.url = url;
        useJsBridge = true;
        this.withCommonParams = withCommonParams;
        this.extraParams = extraParams;
        doLoad();
    }

    /**
     * Uses the plain loadUrl path. extraParams is not reset here, so values from an earlier
     * loadUrl call are still merged into the JSON that decides whether headers are sent.
     */
    public void loadUrlWithoutExtra(String url, boolean withCommonParams) {
        this.useJsBridge = false;
        this.url = url;
        this.withCommonParams = withCommonParams;
        this.doLoad();
    }

    /**
     * Silently does nothing until both the WebView and the web interface exist, so setWebInterface
     * has to be called before loading.
     */
    protected void doLoad() {
        if (webView == null) {
            return;
        }
        if (webInterface == null) {
            return;
        }
        // Once a page has loaded, reloads keep the current content on screen instead of switching
        // back to the loading view.
        if (!pageLoaded) {
            loadError = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }

        onRefreshComplete();

        // Removing before posting keeps at most one pending timeout, so repeated loads restart the
        // 30-second window instead of stacking runnables.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }

        try {
            JSONObject json = new JSONObject();
            HashMap<String, String> extraHeaders = new HashMap<String, String>();
            // The JSON gets the device-info object from the application context, while the header
            // gets the string form from the view's context. Headers are filled only here.
            if (withCommonParams) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetParams.getDeviceInfo(getContext().getApplicationContext()));
                extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetParams.getDeviceInfo(getContext()).toString());
            }
            // Each top-level key of extraParams is copied into the payload, overwriting any
            // device-info entry with the same key. For example, "{\"a\":1}" with common params off
            // yields {"a":1} and an empty header map. Malformed JSON throws, which skips the load
            // but leaves the loading view and timeout running.
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                JSONObject extraJson = new JSONObject(extraParams);
                Iterator<String> keys = extraJson.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = extraJson.get(key);

                    json.put(key, value);
                }
            }

            if (useJsBridge) {
                WebViewHelper.postJson(webView, url, json);
            } else {
                String str = json.toString();
                // Headers are attached only when the serialized payload is non-empty and differs
                // from the decoded comparison string. Otherwise the URL loads bare, and in both
                // cases the analytics helper is told of the load.
                if (!TextUtils.isEmpty(str) && !str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns false after destroy or before setup, when no WebView exists.
     */
    public boolean canGoBackInWeb() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewVisibility.show(webView);
    }

    protected void hideWebView() {
        ViewVisibility.hide(webView);
    }

    protected void showPullToRefresh() {
        ViewVisibility.show(pullToRefreshWebView);
    }

    protected void hidePullToRefresh() {
        ViewVisibility.hide(pullToRefreshWebView);
    }

    public void showLoadingPage() {
        if (gameLoading) {
            ViewVisibility.show(loadingGameView);
        } else {
            ViewVisibility.show(loadingView);
        }
    }

    private void hideGameLoading() {
        ViewVisibility.hide(loadingGameView);
    }

    /**
     * The normal loading view hides at once, while the game animation hides 500 ms later. Because
     * both happen on every call, whichever view was shown ends up hidden.
     */
    public void hideLoadingPage() {
        postDelayed(() -> {
            hideGameLoading();
        }, 500);
        // 游戏加载动画延时500ms隐藏
        ViewVisibility.hide(loadingView);
    }

    /**
     * 是否允许下拉刷新
     */
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    /**
     * 是否允许登录后reload
     */
    public void enableReloadWhenLogin(boolean enable) {
        if (reloadListener != null) {
            reloadListener.setReloadEnabled(enable);
        }
    }

    /**
     * The WebCallback hooks that have an empty body here do nothing in this view; subclasses may
     * override them.
     */
    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void setActionButtons(String json) {

    }

    /**
     * 是否启用onResume/onPause处理
     */
    public void enableOnResumeOnPause(boolean enable) {
        if (resumeListener != null) {
            resumeListener.setResumeOnPauseEnabled(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {

    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
        }
    }

    protected void showErrorView() {
        ViewVisibility.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibility.hide(errorView);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void close() {

    }

    /**
     * No Activity is exposed, so WebCallback users get null from this view.
     */
    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Bridge-initiated reloads go through doLoad, with loading view and timeout, unlike
     * pull-to-refresh.
     */
    @Override
    public void reload() {
        doLoad();
    }

    @Override
    public void updateTipStatus(int type) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    /**
     * Falls back to {0, 0} once destroy has nulled the refresh container.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = {0, 0};
        if (pullToRefreshWebView == null) {
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    /**
     * Releases the views, bridge and listeners. With webView and handler nulled, later doLoad,
     * goBack and reload calls return without effect and no timeout is armed.
     */
    public void destroy() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }
        if (errorView != null) {
            errorView.setRetryClickListener(null);
            errorView = null;
        }
        setLoadListener(null);
        setChromeCallback(null);
        // Nulling the handler after the runnable keeps doLoad's null check from posting again; an
        // already-posted timeout is not removed here.
        handler = null;
        timeoutRunnable = null;
    }

    /**
     * Both file-chooser callbacks are forwarded to the external Chrome callback and dropped when
     * none is set.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (chromeCallback != null) {
            chromeCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (chromeCallback != null) {
            chromeCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    @Override
    public String getPathId() {
        return null;
    }

    private ProgressWebChromeClient.WebChromeCallback chromeCallback;

    public void setChromeCallback(ProgressWebChromeClient.WebChromeCallback callback) {
        this.chromeCallback = callback;
    }

    private OnResumeOnPauseListener resumeListener;

    public void setOnResumeOnPauseListener(OnResumeOnPauseListener listener) {
        this.resumeListener = listener;
    }

    private OnReloadWhenLoginListener reloadListener;

    public void setReloadWhenLoginListener(OnReloadWhenLoginListener listener) {
        this.reloadListener = listener;
    }

    private OnScrollListener scrollListener;

    public void setScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Returns null here; subclasses may override it to supply parameters.
     */
    protected JSONObject getJsonParams() {
        return null;
    }

    /**
     * Called each time progress reaches 100%, which can happen more than once per load.
     */
    public interface OnLoadedListener {
        void onLoaded();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnResumeOnPauseListener {
        void setResumeOnPauseEnabled(boolean enable);
    }

    public interface OnReloadWhenLoginListener {
        void setReloadEnabled(boolean enable);
    }

    public interface OnScrollListener {
        void onScrolled(int scrollY);
    }
}
