/*
 * Opens the app's web pages under Robolectric and drives them as a loaded page would. Bridge
 * methods are invoked through BaseWebView.callJavaMethod, and page loads are completed by hand
 * with pageFinished. Results are read from view visibility, shadows and the Answer list. The
 * RecordingWebView shadow, installed by @Config for every WebView in this class, counts loadUrl
 * calls and captures POSTs, so the reload and dialog-page tests can see them. openPage sets the
 * page and webView fields that call and sync use, so bridge tests run it first. A loopback
 * HttpServer serves real bytes for the download and cache tests and is stopped after each test.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.R;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.main.MainActivity;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import wendu.dsbridge.CompletionHandler;

/**
 * Web pages (full screen and dialog), their container QuanWebView, the page's JS bridge BaseWebInterface
 * (called as the page would, through DSBridge) and the web resource cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebJobsTest.RecordingWebView.class)
public class WebJobsTest {

    /**
     * Only recorded by the shadow WebView's loadUrl; nothing fetches this address.
     */
    private static final String PAGE = "https://127.0.0.1/page.html";

    /** Counts page loads and records POSTs, which Robolectric's WebView leaves out. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Incremented on each loadUrl with headers before the shadow's own recording. The reload
         * and retry tests compare it before and after.
         */
        int loads;
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            loads++;
            super.loadUrl(url, headers);
        }

        @Implementation
        protected void postUrl(String url, byte[] data) {
            // The POST is only stored and not passed on to the parent shadow, so it does not
            // become the last loaded URL.
            postedUrl = url;
            postedData = data;
        }
    }

    /** The page's side of an asynchronous bridge call: each answer in order. */
    static class Answer implements CompletionHandler {
        /**
         * Holds the answers in arrival order. A no-argument complete adds null so it still counts,
         * and progress data is mixed in with final answers. That is why the download test reads
         * the first and last entries.
         */
        final List<String> values = new ArrayList<>();

        @Override
        public void complete(String value) {
            values.add(value);
        }

        @Override
        public void complete() {
            values.add(null);
        }

        @Override
        public void setProgressData(String value) {
            values.add(value);
        }
    }

    /**
     * Set by openPage; call and sync dereference webView, so tests using them open the page first.
     */
    private Activity page;
    private BaseWebView webView;
    /**
     * Only serve creates it, which is why stopServer checks for null.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server without waiting for exchanges to finish.
            server.stop(0);
        }
    }

    /** Opens the page as the app does (RouteNavigator), in the full-screen web page. */
    private void openPage() {
        Application app = RuntimeEnvironment.getApplication();
        // RouteNavigator starts an activity from the application. The shadow application hands
        // back that intent, so the page is built from the route's own extras.
        RouteNavigator.navigate(PAGE, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // The WebView sits inside the pull-to-refresh wrapper. getRefreshableView yields the
        // BaseWebView that bridge calls go through.
        webView = ((CommonPullToRefreshWebView) page.findViewById(R.id.share_order_webView)).getRefreshableView();
    }

    /** An asynchronous bridge call. Hidden JSON keys read as "", so the page's arguments sit under "". */
    private Answer call(String method, String json) {
        Answer answer = new Answer();
        // Asynchronous answers may be posted to the main looper, so the looper is idled before the
        // collected answers are returned.
        webView.callJavaMethod(method, json, answer);
        idle();
        return answer;
    }

    /** A synchronous bridge call. */
    private Object sync(String method, String json) {
        // A null handler makes the call synchronous, and the method's return value comes back
        // directly.
        Object value = webView.callJavaMethod(method, json, null);
        idle();
        return value;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WebView reports the page loaded, as it does when the page's content has arrived. */
    private static void pageFinished(WebView view) {
        // Fires progress 100 and then page finished, with the last loaded URL. The page's loading
        // and error views react to these callbacks, and idle applies what they post.
        shadow(view).getWebChromeClient().onProgressChanged(view, 100);
        shadow(view).getWebViewClient().onPageFinished(view, shadow(view).getLastLoadedUrl());
        idle();
    }

    private static RecordingWebView shadow(WebView view) {
        return Shadow.extract(view);
    }

    /** Serves body under path on loopback, marked to be asked again each time; counts the requests. */
    private String serve(String path, byte[] body, AtomicInteger hits) throws Exception {
        // Port 0 lets the system pick a free port, and the returned URL reads that port back from
        // the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            hits.incrementAndGet();
            // no-cache asks clients to check with the server before reusing the body. The cache
            // test relies on this header to show that the cache keeps the body anyway.
            exchange.getResponseHeaders().add("Cache-Control", "no-cache");
            // The length is the body's size, so the client reads exactly those bytes. For this
            // server a length of 0 would mean a chunked reply.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // ---- job 1: the web pages ----

    @Test
    public void fullScreenPageLoadsTheUrlUnderTheCoveredBarWithTheButtonsThePageAsksFor() {
        openPage();
        // Opening loads PAGE at once and shows the loading view until pageFinished hides it and
        // reveals the WebView.
        assertEquals(PAGE, shadow(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_loading).getVisibility());
        pageFinished(webView);
        assertEquals(View.GONE, page.findViewById(R.id.page_loading).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // With 1 under "", the covered bar, the root's second child, becomes visible and the
        // normal title bar is hidden.
        call("updateCoveredTitleBar", "{\"\":1}");
        CommonCoveredActionBar bar = (CommonCoveredActionBar) ((ViewGroup) page.findViewById(R.id.web_root)).getChildAt(1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.web_title_bar).getVisibility());
        // One button of type 1 adds one view to the bar's menu, and clicking it evaluates that
        // button's javascript in the WebView.
        call("setActionButtons", "{\"buttons\":[{\"type\":1,\"src\":\"规则\",\"javascript\":\"showRule()\"}]}");
        assertEquals(1, bar.getMenuContainer().getChildCount());
        bar.getMenuContainer().getChildAt(0).performClick();
        assertEquals("showRule()", shadow(webView).getLastEvaluatedJavascript());
        // a page that changes its "more" menu gets the new menu
        call("setActionButtons", "{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"A\",\"javascript\":\"a()\"}]}");
        call("setActionButtons", "{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"B\",\"javascript\":\"b()\"},"
                + "{\"type\":1,\"src\":\"C\",\"javascript\":\"c()\"}]}");
        // With moreType the bar shows a single entry that opens a popup. The popup holds one child
        // per button of the latest call (two here), and the second child runs c().
        bar.getMenuContainer().getChildAt(0).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, menu.getChildCount());
        menu.getChildAt(1).performClick();
        assertEquals("c()", shadow(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void fullScreenPageKeepsItsPageWhenRecreated() {
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.navigate(PAGE, app);
        ActivityController<CommonWebViewActivity> controller =
                Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity from the same intent, so the WebView is
        // looked up in the new instance.
        controller.recreate();
        assertNotNull(controller.get().findViewById(R.id.share_order_webView));
    }

    @Test
    public void dialogPagePostsItsJsonAndClosesFromItsButton() throws Exception {
        // The dialog page is started directly with the URL extra rather than through
        // RouteNavigator.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, PAGE);
        Activity dialog = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        WebView view = dialog.findViewById(R.id.dialog_webview);
        // The dialog page POSTs to the URL instead of loading it, and the body must parse as a
        // non-empty JSON object. The WebView stays invisible until the page is reported loaded.
        assertEquals(PAGE, shadow(view).postedUrl);
        assertTrue(new JSONObject(new String(shadow(view).postedData, StandardCharsets.UTF_8)).length() > 0);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // the load times out; the user retries and the page then arrives
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ViewGroup error = dialog.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Every Button in the error view is clicked, so the test does not depend on which child is
        // the retry.
        for (int i = 0; i < error.getChildCount(); i++) {
            if (error.getChildAt(i) instanceof Button) {
                error.getChildAt(i).performClick();
            }
        }

        // Reporting the retried load finished shows the WebView and hides the error view. The
        // close button then finishes the activity.
        pageFinished(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        dialog.findViewById(R.id.dialog_webview_close_bt).performClick();
        assertTrue(dialog.isFinishing());
    }

    // ---- job 2: the bridge, one group each ----

    @Test
    public void pageSharesAndHearsTheResult() {
        openPage();
        // The share argument nests the URL under "" twice, and the share must answer exactly once.
        Answer answer = call("share", "{\"\":{\"\":\"https://127.0.0.1/share\"}}");
        assertEquals(1, answer.values.size());
    }

    @Test
    public void pageControlsItsContainer() throws Exception {
        openPage();
        // Mode 2 answers a JSON object whose "" entry is a positive number.
        JSONObject heights = new JSONObject(call("updateCoveredTitleBar", "{\"\":2}").values.get(0));
        assertTrue(heights.getDouble("") > 0);
        int loads = shadow(webView).loads;
        // reload triggers another loadUrl, which the shadow counts. close is synchronous and
        // finishes the activity.
        call("reload", null);
        assertEquals(loads + 1, shadow(webView).loads);
        sync("close", null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageSetsAndReadsTheStatusBar() throws Exception {
        openPage();
        // The light status bar state round-trips through synchronous calls that return Boolean
        // values, compared as objects with true and false.
        sync("enableLightStatusBar", null);
        assertEquals(true, sync("isLightStatusBar", null));
        sync("disableLightStatusBar", null);
        assertEquals(false, sync("isLightStatusBar", null));
        assertTrue(new JSONObject(call("getStatusBarHeight", null).values.get(0)).has(""));
    }

    @Test
    public void pageCopiesToAndReadsTheClipboard() throws Exception {
        openPage();
        // Copied text comes back from getClipboardText under "" in a JSON answer.
        sync("copyToClipboard", "{\"\":\"INVITE42\"}");
        assertEquals("INVITE42", new JSONObject(call("getClipboardText", null).values.get(0)).getString(""));
    }

    @Test
    public void pageLaunchesInstalledAppsAndDownloadsApks() throws Exception {
        openPage();
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        // Registers a launcher activity for another package with the shadow package manager, so
        // isAppInstall and launchApp can find it. launchApp answers 1 and starts that package; an
        // unknown package answers 0.
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(other,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        assertEquals(true, sync("isAppInstall", "{\"\":\"com.example.other\"}"));
        assertEquals(1, new JSONObject(call("launchApp", "{\"\":\"com.example.other\"}").values.get(0)).getInt(""));
        assertEquals("com.example.other", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(0, new JSONObject(call("launchApp", "{\"\":\"com.example.missing\"}").values.get(0)).getInt(""));

        // Serves 2048 zero bytes, and the dialog's positive button confirms the download.
        String apk = serve("/game.apk", new byte[2048], new AtomicInteger());
        Answer download = call("downloadApkByProgressRate", "{\"\":\"" + apk + "\"}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls up to 250 times at 20 ms, about five seconds, idling each time so answers posted
        // to the main looper arrive. The first answer has 0 under "" and the last has 2.
        for (int i = 0; i < 250 && download.values.size() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(0, new JSONObject(download.values.get(0)).getInt(""));
        assertEquals(2, new JSONObject(download.values.get(download.values.size() - 1)).getInt(""));
    }

    @Test
    public void pageReadsDeviceChannelAndAccountInfo() throws Exception {
        openPage();
        // Only shapes are checked: phead is a non-empty object, network state has a "" entry, and
        // userInfo must parse with fastjson.
        assertTrue(new JSONObject((String) sync("getPheadString", null)).length() > 0);
        assertTrue(new JSONObject((String) sync("getNetworkState", null)).has(""));
        JSON.parse((String) sync("userInfo", null));
    }

    @Test
    public void pageShowsToastsAndLoading() {
        openPage();
        // A synchronous toast shows its text at once. showLoading opens a LoadingV2Dialog, and
        // hideLoading hides that same latest dialog.
        sync("toast", "{\"\":\"签到成功\"}");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        sync("showLoading", null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingV2Dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        sync("hideLoading", null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageKeepsKeyValues() {
        openPage();
        SpUtils store = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        // setItem answers true, with the value under "" used as both key and value. The item is
        // read back from the store and through getItem, and after removeItem the store answers its
        // default, null.
        assertEquals(true, sync("setItem", "{\"\":\"level3\"}"));
        assertEquals("level3", store.getString("level3", null));
        assertEquals("level3", sync("getItem", "{\"\":\"level3\"}"));
        sync("removeItem", "{\"\":\"level3\"}");
        assertNull(store.getString("level3", null));
    }

    @Test
    public void pageLoadsAdsAndShowsTheCoinDialog() throws Exception {
        openPage();
        // loadAdSdk must answer at least once.
        Answer ad = call("loadAdSdk", "{\"\":\"1001\"}");
        assertFalse(ad.values.isEmpty());

        Answer coin = call("showAdDialog", "{\"btnTopText\":\"翻倍领取\",\"addGold\":100,\"currentGold\":1000}");
        // The coin dialog is found by its class name used as a view tag under the content view.
        // Clicking its button answers the top text, and closeAdDialog hides the same view rather
        // than removing it.
        AdDialogView dialog = page.findViewById(android.R.id.content).findViewWithTag(AdDialogView.class.getName());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        dialog.findViewById(R.id.tv_btn).performClick();
        assertEquals("翻倍领取", new JSONObject(coin.values.get(0)).getString(""));
        sync("closeAdDialog", null);
        assertEquals(View.GONE, dialog.getVisibility());
    }

    @Test
    public void pageSignalsTheLaunchFunnel() throws Exception {
        // MainActivity is set up before the page. getLaunchStatus must then answer a non-empty
        // object, and startPermissionRequest starts MustCheckPermissionActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        openPage();
        assertTrue(new JSONObject(call("getLaunchStatus", null).values.get(0)).length() > 0);
        sync("startPermissionRequest", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MustCheckPermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- job 3: QuanWebView ----

    @Test
    public void slowPageShowsTheErrorViewWhoseRetryReloadsAndPullToRefreshReloads() {
        openPage();
        View error = page.findViewById(R.id.no_data_view);
        // Thirty seconds without pageFinished shows the error view and hides the WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        ((ViewGroup) error).getChildAt(1).performClick();
        assertEquals(2, shadow(webView).loads);
        assertEquals(View.GONE, error.getVisibility());
        pageFinished(webView);
        assertEquals(View.VISIBLE, webView.getVisibility());

        // Pull-to-refresh is enabled first. pullToRefresh then reloads through WebView.reload,
        // which the shadow counts apart from loadUrl.
        call("enablePullToRefresh", "{\"\":true}");
        call("pullToRefresh", null);
        assertEquals(1, shadow(webView).getReloadInvocations());
    }

    // ---- job 4: the web resource cache (its default, forced mode keeps what the server asks to fetch again) ----

    @Test
    public void pageResourcesAreAnsweredThroughTheCache() throws Exception {
        // The page is opened so the WebView has its client installed.
        openPage();
        AtomicInteger hits = new AtomicInteger();
        String script = serve("/app.js", "var level = 3;".getBytes(StandardCharsets.UTF_8), hits);
        // A bare GET subresource request, not for the main frame and without headers, passed
        // straight to the WebView's client.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(script); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // Two interceptions both return the full body while the server counts a single request.
        for (int i = 0; i < 2; i++) {
            WebResourceResponse response = shadow(webView).getWebViewClient().shouldInterceptRequest(webView, request);
            assertEquals("var level = 3;", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals(1, hits.get());
    }
}
