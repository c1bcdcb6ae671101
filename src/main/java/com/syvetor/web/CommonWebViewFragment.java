/*
 * Loads the URL from its arguments into a QuanWebView and serves as the callback target for both
 * the page bridge and the chrome client. onCreate reads the arguments, and onCreateView wires up
 * the views. Most bridge calls are forwarded to quanWebView, which is null before onCreateView and
 * after onDestroyView, so every forwarder checks it first. State shared across calls includes the
 * optional covered bar, the button controller, the reload-on-login flag set by the page, and the
 * pending file-chooser callbacks that onActivityResult completes.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressWebChromeClient;
import com.syvetor.business.web.WebCallback;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 通用网页：标题栏 + 网页容器 {@link QuanWebView}（下拉刷新、加载中、超时出错重试、信息流广告浮层）。
 * 本页面是网页 JS 桥 {@link BaseWebInterface} 的容器：网页可设置标题栏按钮和覆盖式标题栏、关闭页面、
 * 接管返回键，登录状态变化时可按网页要求重新加载。
 */
public class CommonWebViewFragment extends Fragment implements WebCallback, ProgressWebChromeClient.WebChromeCallback {

    /**
     * Argument keys. newInstance writes them and onCreate reads them back.
     */
    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";
    public static final String ARG_SHOW_TITLE = "showTitle";

    /**
     * Request code for the file picker; onActivityResult ignores any other code.
     */
    private static final int REQUEST_FILE_CHOOSER = 101;

    private String url;
    private String title;
    /**
     * Defaults to true, so a fragment created without arguments still shows its title bar.
     */
    private boolean showTitle = true;

    private FrameLayout rootView;
    private View titleBar;
    private TextView titleView;
    private LinearLayout menuContainer;
    private CommonCoveredActionBar coveredActionBar;
    private QuanWebView quanWebView;
    private LoadingV2Dialog loadingDialog;
    private ActionBarButtonController buttonController;

    /**
     * Set only by the page through enableReloadWhenLogin, and read when an AccountRouter event
     * arrives.
     */
    private boolean reloadWhenLogin;
    /**
     * Pending chooser callback for the array form, from showFileChooserCallBack. It is completed
     * once in onActivityResult and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Pending chooser callback for the single-Uri form, from openFileChooserCallBack. It is
     * completed and cleared the same way as the array form.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * The values go into the argument Bundle, not fields, so they survive the system recreating
     * the fragment.
     */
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
        // Registered here and unregistered in onDestroy. Events can therefore arrive after the
        // view is gone, when reload finds quanWebView null and does nothing.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout root to be a FrameLayout. updateCoveredActionBar later adds
        // the covered bar to it as an overlay.
        rootView = (FrameLayout) inflater.inflate(R.layout.web_fragment_common_webview, container, false);
        titleBar = rootView.findViewById(R.id.web_title_bar);
        // Only visibility depends on showTitle. The text is still set, so getWebviewTitle can read
        // it while the bar is hidden.
        titleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleView = rootView.findViewById(R.id.web_title);
        titleView.setText(title);
        menuContainer = rootView.findViewById(R.id.web_menu_container);
        // The back button first tries web history and closes the host Activity only when there is
        // nothing to go back to.
        rootView.findViewById(R.id.web_back).setOnClickListener(v -> {
            if (!onBackPressed()) {
                close();
            }
        });

        quanWebView = rootView.findViewById(R.id.web_quan_webview);
        quanWebView.setWebInterface(this);
        quanWebView.setChromeCallback(this);
        // When no title was passed, the page's document title is shown when the load listener
        // fires. A non-empty title from the caller is never overwritten.
        quanWebView.setLoadListener(() -> {
            if (TextUtils.isEmpty(title) && quanWebView != null && quanWebView.getWebView() != null) {
                titleView.setText(quanWebView.getWebView().getTitle());
            }
        });
        // The scroll offset reaches the covered bar only while that bar exists and is visible.
        quanWebView.setScrollListener(scrollY -> {
            if (coveredActionBar != null && coveredActionBar.getVisibility() == View.VISIBLE) {
                coveredActionBar.updateAlphaByScroll(scrollY);
            }
        });
        // With no URL nothing is loaded, and the web container stays as the layout created it.
        if (!TextUtils.isEmpty(url)) {
            quanWebView.loadUrlWithoutExtra(url, true);
        }
        return rootView;
    }

    /**
     * 返回键：网页能后退时后退
     *
     * @return 是否已处理
     */
    public boolean onBackPressed() {
        // After onDestroyView quanWebView is null, so this returns false and the Activity handles
        // the back press.
        if (quanWebView != null && quanWebView.canGoBackInWeb()) {
            quanWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 登录状态变化：网页要求时重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountRouter event) {
        // The event's contents are not read. Any AccountRouter event reloads the page, but only if
        // the page asked for it.
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pause and resume are forwarded only while the web container exists.
        if (quanWebView != null) {
            quanWebView.resumeWebView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quanWebView != null) {
            quanWebView.pauseWebView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog belongs to the Activity window, so it is dismissed here. The
        // controller and web container are released and nulled, so later bridge calls see null and
        // return early.
        hideLoadingDialog();
        if (buttonController != null) {
            buttonController.release();
            buttonController = null;
        }
        if (quanWebView != null) {
            quanWebView.destroy();
            quanWebView = null;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so the subscription lasts the whole fragment life
        // rather than just the view's.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        // Cancel, an error or missing data all become null, which tells the WebView that no file
        // was chosen. For example, RESULT_OK with one picked Uri gives a one-element array to the
        // newer callback and the bare Uri to the older one.
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            // Cleared after delivery, so a later result cannot call the same callback twice.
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
        // Older single-file path. An empty accept type widens to any MIME type.
        uploadMessage = uploadMsg;
        startFileChooser(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> callback) {
        // A callback still pending from an earlier chooser is first completed with null, so it is
        // not left unanswered when it is replaced.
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
            // The chooser has no title. Its result comes back to this fragment's onActivityResult
            // under REQUEST_FILE_CHOOSER.
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            // If the chooser cannot start, the same cancel path runs, so both pending callbacks
            // still receive null.
            onActivityResult(REQUEST_FILE_CHOOSER, Activity.RESULT_CANCELED, null);
        }
    }

    // ---- WebCallback：网页容器的操作交给 QuanWebView，页面级的操作由本页面处理 ----

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Before the view exists or after it is destroyed, the origin 0,0 is reported.
        return quanWebView == null ? new int[]{0, 0} : quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (quanWebView != null) {
            quanWebView.enablePullToRefresh(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // 网页的 resume / pause 回调名在树中是隐藏字符串；WebView 本身随页面 onResume / onPause
    }

    @Override
    public void showLoadingPage() {
        if (quanWebView != null) {
            quanWebView.showLoadingPage();
        }
    }

    @Override
    public void hideLoadingPage() {
        if (quanWebView != null) {
            quanWebView.hideLoadingPage();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Without an Activity there is no window to show a dialog in, so the call is ignored.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Created lazily on first use and reused for later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(activity);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // Only dismissed, not nulled, so the same instance can be shown again.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setActionButtons(String json) {
        // Ignored with empty JSON, before the web container exists, after it is destroyed, or once
        // the fragment has no context.
        if (TextUtils.isEmpty(json) || quanWebView == null || getContext() == null) {
            return;
        }
        ActionBarButtonList list;
        try {
            // Malformed JSON is logged and dropped, and the buttons already bound stay as they
            // are.
            list = JSON.parseObject(json, ActionBarButtonList.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (list == null) {
            return;
        }
        // One controller is kept and bound again on each call; onDestroyView releases it.
        if (buttonController == null) {
            buttonController = new ActionBarButtonController(getContext());
        }
        // Buttons go into the covered bar's menu while that bar is visible, and into the regular
        // title bar menu otherwise.
        LinearLayout target = coveredActionBar != null && coveredActionBar.getVisibility() == View.VISIBLE
                ? coveredActionBar.getMenuContainer() : menuContainer;
        // The cast requires the inner WebView to be a BaseWebView.
        buttonController.bind(list, target, (BaseWebView) quanWebView.getWebView());
    }

    @Override
    public void reload() {
        if (quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Override
    public void pullToRefresh() {
        if (quanWebView != null) {
            quanWebView.pullToRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (quanWebView != null) {
            quanWebView.onRefreshComplete();
        }
    }

    @Override
    public void close() {
        // Finishes the whole host Activity, not just this fragment.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public String getWebviewTitle() {
        // Returns the text currently shown, which may be the page's document title set after a
        // load. Before the view exists it returns the argument title.
        return titleView == null ? title : titleView.getText().toString();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // 网页接管返回键时回调的函数名在树中是隐藏字符串；返回键先让网页后退（见 onBackPressed）
    }

    @Override
    public void updateTipStatus(int status) {
        // 本页面没有任务提示条
    }

    @Override
    public void updateCoveredActionBar(JSONObject config) {
        // Ignored with a null config or before the view has been created.
        if (config == null || rootView == null) {
            return;
        }
        if (coveredActionBar == null) {
            // Built once on the first call and added over the top of the root. Later calls only
            // apply the new config.
            coveredActionBar = new CommonCoveredActionBar(requireContext());
            coveredActionBar.setBackClickListener(v -> {
                if (!onBackPressed()) {
                    close();
                }
            });
            coveredActionBar.bindTitleAndCallback(getWebviewTitle(), new CommonCoveredActionBar.ActionBarCallback() {
                @Override
                public void setTopVisibility(int visibility) {
                    // Lets the covered bar show or hide the regular title bar underneath it.
                    titleBar.setVisibility(visibility);
                }

                @Override
                public void setLightStatusIcons(boolean isLight) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        View decor = activity.getWindow().getDecorView();
                        int flags = decor.getSystemUiVisibility();
                        // isLight means light icons, so the LIGHT_STATUS_BAR flag, which asks for
                        // dark icons, is cleared; otherwise it is set. All other system UI flags
                        // are kept.
                        flags = isLight ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        decor.setSystemUiVisibility(flags);
                    }
                }

                @Override
                public void setBackgroundAlpha(int alpha) {
                    // The regular title bar must have a background drawable, since its alpha is
                    // changed directly.
                    titleBar.getBackground().setAlpha(alpha);
                }
            });
            rootView.addView(coveredActionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        // Runs on every call, so a page can change the bar's settings repeatedly while the same
        // instance is reused.
        coveredActionBar.applyConfig(config);
        coveredActionBar.refreshAlpha();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        // 本页面不上报广告 SDK 统计
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // Read by onAccountChanged. It stays in effect until the page changes it again.
        reloadWhenLogin = enable;
    }

    /**
     * No path id or push-arrival id is tied to this page, so both getters return null.
     */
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
        // Null before the view is created or after it is destroyed.
        return quanWebView == null ? null : quanWebView.getFeedAdContainer();
    }
}
