package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.webviewcache.WebResourceCache;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressWebChromeClient;
import com.syvetor.business.web.WebCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ClientInfoProvider;

/**
 * 通用网页：标题栏、可下拉刷新的网页（带 JS 桥 {@link BaseWebInterface}）、加载中、出错重试和信息流广告浮层。
 * 页面超过 30 秒未加载完成显示出错视图；网页可设置标题栏按钮和覆盖式标题栏；登录状态变化时可按网页要求重新加载。
 */
public class CommonWebViewFragment extends Fragment implements WebCallback, ProgressWebChromeClient.WebChromeCallback {

    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";
    public static final String ARG_SHOW_TITLE = "showTitle";

    private static final long LOAD_TIME_OUT = 30 * 1000;
    private static final int REQUEST_FILE_CHOOSER = 101;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = this::onLoadTimeout;

    private String url;
    private String title;
    private boolean showTitle = true;

    private View titleBar;
    private TextView titleView;
    private LinearLayout menuContainer;
    private CommonCoveredActionBar coveredActionBar;
    private FrameLayout rootView;
    private CommonPullToRefreshWebView pullToRefreshWebView;
    private BaseWebView webView;
    private CommonErrorView errorView;
    private ProgressBar loadingView;
    private FeedAdContainerView feedAdContainer;
    private LoadingV2Dialog loadingDialog;
    private BaseWebInterface webInterface;
    private ActionBarButtonController buttonController;

    private boolean loadError;
    private boolean pageLoaded;
    private boolean takeOverBackPressed;
    private boolean reloadWhenLogin;
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadMessage;

    public static CommonWebViewFragment newInstance(String url, String title, boolean showTitle) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(ARG_URL);
            title = args.getString(ARG_TITLE);
            showTitle = args.getBoolean(ARG_SHOW_TITLE, true);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(requireContext());
        rootView.setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        titleBar = createTitleBar();
        titleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        column.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        FrameLayout content = new FrameLayout(requireContext());
        pullToRefreshWebView = new CommonPullToRefreshWebView(requireContext());
        pullToRefreshWebView.setEnableRefresh(false);
        content.addView(pullToRefreshWebView, matchParent());
        errorView = new CommonErrorView(requireContext());
        errorView.setVisibility(View.GONE);
        content.addView(errorView, matchParent());
        loadingView = new ProgressBar(requireContext());
        loadingView.setVisibility(View.GONE);
        content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        feedAdContainer = new FeedAdContainerView(requireContext());
        content.addView(feedAdContainer, matchParent());
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootView.addView(column, matchParent());

        setupWebView();
        errorView.setOnRetryListener(v -> load());
        load();
        return rootView;
    }

    private View createTitleBar() {
        FrameLayout bar = new FrameLayout(requireContext());
        bar.setBackgroundColor(Color.WHITE);
        TextView back = new TextView(requireContext());
        back.setText("\u2190");
        back.setTextColor(Color.BLACK);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(v -> {
            if (!onBackPressed()) {
                close();
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = new TextView(requireContext());
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setText(title);
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        menuContainer = new LinearLayout(requireContext());
        menuContainer.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(menuContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return bar;
    }

    private void setupWebView() {
        webView = pullToRefreshWebView.getRefreshableView();
        WebViewHelper.setupWebView(requireContext().getApplicationContext(), webView, ClientInfoProvider.isDebug());
        webInterface = new BaseWebInterface(requireActivity(), webView, this);
        webView.setJavascriptInterface(webInterface);
        webView.setWebChromeClient(new ProgressWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100 && !DeviceInfo.isNetworkAvailable(view.getContext())) {
                    loadError = true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title) && titleView != null) {
                    titleView.setText(pageTitle);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                if (WebViewHelper.openUrl(view.getContext(), target)) {
                    return true;
                }
                pageLoaded = false;
                loadError = false;
                view.loadUrl(target);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebResourceCache.getInstance().interceptRequest(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String target) {
                return WebResourceCache.getInstance().interceptUrl(target);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                super.onPageFinished(view, finishedUrl);
                handler.removeCallbacks(timeoutRunnable);
                onRefreshComplete();
                hideLoadingPage();
                if (loadError) {
                    showError(true);
                    loadError = false;
                } else {
                    pageLoaded = true;
                    showError(false);
                }
            }
        });
        webView.setScrollListener((l, t, oldl, oldt) -> {
            if (coveredActionBar != null && coveredActionBar.getVisibility() == View.VISIBLE) {
                coveredActionBar.updateAlphaByScroll(t);
            }
        });
        pullToRefreshWebView.setOnRefreshListener(refreshLayout -> {
            if (webView != null) {
                webView.reload();
            }
        });
    }

    /**
     * 加载页面
     */
    private void load() {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadError = false;
        pageLoaded = false;
        showError(false);
        showLoadingPage();
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        webView.loadUrl(url);
    }

    private void onLoadTimeout() {
        if (pageLoaded) {
            return;
        }
        onRefreshComplete();
        hideLoadingPage();
        showError(true);
    }

    private void showError(boolean show) {
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 返回键：网页能后退时后退
     *
     * @return 是否已处理
     */
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack() && (takeOverBackPressed || pageLoaded)) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 登录状态变化：网页要求时重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountRouter event) {
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(timeoutRunnable);
        hideLoadingDialog();
        if (buttonController != null) {
            buttonController.release();
            buttonController = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    // ---- ProgressWebChromeClient.WebChromeCallback ----

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        startFileChooser(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> callback) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        startFileChooser("*/*");
    }

    private void startFileChooser(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        try {
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            onActivityResult(REQUEST_FILE_CHOOSER, Activity.RESULT_CANCELED, null);
        }
    }

    // ---- WebCallback ----

    @Override
    public int[] getWebViewLocationOnScreen() {
        return pullToRefreshWebView == null ? new int[]{0, 0} : pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // 网页的 resume / pause 回调名在树中是隐藏字符串；WebView 本身随页面 onResume / onPause
    }

    @Override
    public void showLoadingPage() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingPage() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(activity);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setActionButtons(String json) {
        if (TextUtils.isEmpty(json) || webView == null || getContext() == null) {
            return;
        }
        ActionBarButtonList list;
        try {
            list = JSON.parseObject(json, ActionBarButtonList.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (list == null) {
            return;
        }
        if (buttonController == null) {
            buttonController = new ActionBarButtonController(getContext());
        }
        LinearLayout target = coveredActionBar != null && coveredActionBar.getVisibility() == View.VISIBLE
                ? coveredActionBar.getMenuContainer() : menuContainer;
        buttonController.bind(list, target, webView);
    }

    @Override
    public void reload() {
        load();
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
        }
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public String getWebviewTitle() {
        return titleView == null ? title : titleView.getText().toString();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void updateTipStatus(int status) {
        // 本页面没有任务提示条
    }

    @Override
    public void updateCoveredActionBar(JSONObject config) {
        if (config == null || rootView == null) {
            return;
        }
        if (coveredActionBar == null) {
            coveredActionBar = new CommonCoveredActionBar(requireContext());
            coveredActionBar.setBackClickListener(v -> {
                if (!onBackPressed()) {
                    close();
                }
            });
            coveredActionBar.bindTitleAndCallback(getWebviewTitle(), new CommonCoveredActionBar.ActionBarCallback() {
                @Override
                public void setTopVisibility(int visibility) {
                    titleBar.setVisibility(visibility);
                }

                @Override
                public void setLightStatusIcons(boolean isLight) {
                    Activity activity = getActivity();
                    if (activity != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        View decor = activity.getWindow().getDecorView();
                        int flags = decor.getSystemUiVisibility();
                        flags = isLight ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        decor.setSystemUiVisibility(flags);
                    }
                }

                @Override
                public void setBackgroundAlpha(int alpha) {
                    titleBar.getBackground().setAlpha(alpha);
                }
            });
            rootView.addView(coveredActionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        coveredActionBar.applyConfig(config);
        coveredActionBar.refreshAlpha();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        // 本页面不上报广告 SDK 统计
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    private FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
