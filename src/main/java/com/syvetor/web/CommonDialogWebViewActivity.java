/*
 * Shows a web page over a transparent, dialog-like background and tracks whether it loaded.
 * onCreate reads the url, data and flags from the Intent, starts a 30-second timer, and loads the
 * page by POST or by GET. The Chrome client, the WebViewClient, the timer and the retry button
 * share the hasError, loadSuccess and timeout flags. The switch between the loading dialog, the
 * error view and the content is decided only when progress reaches 100, or when the timer fires.
 * As a WebCallback it lets page script close the screen, reload it, and turn on back-press
 * takeover and resume/pause callbacks.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClientInfoProvider;
import unnamed.LogManager;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebCallback {

	/**
	 * Intent extra keys read in initData.
	 */
	public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

	private BaseWebView contentWebView;


	private View backgroundView;


	private final boolean DEBUG = ClientInfoProvider.isDebug();
	private final String TAG = getClass().getSimpleName();


	/**
	 * 当前页面超过多久没有加载成功就显示出错页面
	 */
	private final long LOAD_TIME_OUT = 30*1000;

	private Runnable timeoutRunnable;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread. The timeout runnable therefore runs where it may change views.
	 */
	private Handler handler = new Handler();

	/**
	 * Set by onReceivedError, by an offline check during loading, or by the timer. It is consumed
	 * when progress reaches 100.
	 */
	private boolean hasError = false;
	private boolean loadSuccess = false;
	/**
	 * True after the timer has fired, so a late completion does not replace the error view.
	 */
	private boolean timeout = false;
	private ImageView closeButton;


	/**
	 * 启动页面时的url和data参数
	 */
	protected String url;
	protected String data;
	protected boolean usePost;
	/**
	 * 是否附带头部参数
	 */
	protected boolean withHead;
	/**
	 * 当前界面部分情况下要拦截返回键的行为
	 */
	protected boolean takeOverBackPressed;
	/**
	 * 当前界面的web页在页面resume和pause时是否回调对应的js
	 */
	protected boolean callbackWhenResumAndPause;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same fade pair is applied in finish, so the screen fades in and out.
		overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in,R.anim.web_common_dialog_webview_alpha_out);
		setContentView(R.layout.web_activity_common_dialog_webview);

		initData();

		// Must run before the postDelayed below, otherwise a null runnable would be posted.
		initTimeoutRunable();

		initView();

		hasError = false;
		showLoadingDialog();
		hideContentView();
		// Removing before posting keeps at most one pending timeout.
		handler.removeCallbacks(timeoutRunnable);
		handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
		postUrlData();
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra(KEY_URL);
			// usePost and withHead default to true when the extra is absent; url and data default
			// to null.
			usePost = intent.getBooleanExtra(KEY_USE_POST, true);
			withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
			data = intent.getStringExtra(KEY_DATA);
		}
	}

	private void initView() {


		backgroundView = findViewById(R.id.dialog_webview_layout);
		// The background starts fully transparent and becomes opaque (255) once progress reaches
		// 100.
		backgroundView.getBackground().setAlpha(0);
		backgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
		// A retry resets the flags, shows the loading dialog, restarts the 30-second timer and
		// loads again. It only does this while both the web view and the script interface exist.
		carNoDataView.setOnRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (contentWebView != null && webAppInterface != null) {
					hasError = false;
					timeout = false;
					showLoadingDialog();
					hideNoDataView();
					hideContentView();
					if (handler != null && timeoutRunnable != null) {
						handler.removeCallbacks(timeoutRunnable);
						handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
					}

					postUrlData();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
		contentWebView.setBackgroundColor(0);
		contentWebView.getBackground().setAlpha(0);
		initWebViewInterface();
		WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
		contentWebView.setWebChromeClient(new WebChromeClient() {


			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (DEBUG) {
					LogManager.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
				}
				// Example: the timer fires at 30 s and shows the error view, then the page
				// finishes at 35 s. Here timeout is cleared and the method returns, so the error
				// view stays.
				if (newProgress >= 100) {
					closeButton.setVisibility(View.VISIBLE);
					backgroundView.getBackground().setAlpha(255);
					if (timeout) {
						timeout = false;
						return;
					}

					if (hasError) {
						showNoDataView();
						hideLoadingDialog();
						hideContentView();
						hasError = false;
					} else {
						loadSuccess = true;
						hideLoadingDialog();
						hideNoDataView();
						showContentView();
					}
					if (handler != null && timeoutRunnable != null) {
						handler.removeCallbacks(timeoutRunnable);
					}


				} else {
					// While loading, an unavailable network marks an error, so completion shows
					// the error view instead of the content.
					if (!DeviceInfo.isNetworkAvailable(getApplicationContext())) {
						hasError = true;
					}
				}
			}
		});
		contentWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (DEBUG) {
					LogManager.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				// Only recorded here; the views switch when progress reaches 100.
				hasError = true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// If WebViewHelper.openUrl returns true the navigation is left to it. Otherwise
				// the flags are reset and the URL is loaded in this view. Both paths return true,
				// so the WebView never performs its own default load.
				if (WebViewHelper.openUrl(CommonDialogWebViewActivity.this, url)) {
					return true;
				} else {
					loadSuccess = false;
					hasError = false;
					view.loadUrl(url);
					SensorsDataAutoTrackHelper.loadUrl2(view, url);
					return true;
				}
			}
		});

	}

	private void initWebViewInterface() {
		if (contentWebView == null) {
			return ;
		}

		webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
		contentWebView.setJavascriptInterface(webAppInterface);
	}

	/**
	 * POST sends a JSON body: device info under one key when withHead is set, then every key of
	 * data copied in, overwriting equal keys. For example, data {"a":1} with withHead gives {<head
	 * key>: deviceInfo, "a":1}. If data is not valid JSON the exception is caught and the entity
	 * built so far is still posted. GET sends device info and data as extra HTTP headers, or loads
	 * plainly when neither is present.
	 */
	private void postUrlData() {
		loadSuccess = false;
		hasError = false;
		if (usePost) {
			JSONObject entity = new JSONObject();
			try {
				if (withHead) {
					entity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetParams.getDeviceInfo(getApplicationContext()));
				}

				if (data != null && !TextUtils.isEmpty(data)) {
					JSONObject entityCustom = new JSONObject(data);
					Iterator<String> keys = entityCustom.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						entity.put(key, entityCustom.get(key));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			WebViewHelper.postJson(contentWebView, url, entity);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			if (withHead) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetParams.getDeviceInfo(getApplicationContext()).toString());
			}
			if (data != null && !TextUtils.isEmpty(data)) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
			}
			if (map.isEmpty()) {
				contentWebView.loadUrl(url);
				SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
			} else {
				contentWebView.loadUrl(url, map);
				SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, map);
			}
		}
	}

	/**
	 * 超时定时器
	 */
	private void initTimeoutRunable() {
		// Marks both timeout and error, then shows the error view in place of the loading dialog
		// and content.
		timeoutRunnable = new Runnable() {
			@Override
			public void run() {
				if (DEBUG) {
					LogManager.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				timeout = true;
				hasError = true;
				hideContentView();
				hideLoadingDialog();
				showNoDataView();
			}
		};

	}

	private void showContentView() {
		if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
			contentWebView.setVisibility(View.VISIBLE);
		}
	}

	private void hideContentView() {
		// The content uses INVISIBLE and keeps its layout space; the error view uses GONE.
		if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
			contentWebView.setVisibility(View.INVISIBLE);
		}
	}


	private CommonErrorView carNoDataView;
	private BaseWebInterface webAppInterface;



	private void showNoDataView() {
		if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
			carNoDataView.setVisibility(View.VISIBLE);
		}
	}

	private void hideNoDataView() {
		if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
			carNoDataView.setVisibility(View.GONE);
		}
	}

	/**
	 * Most WebCallback methods are no-ops for this screen.
	 */
	@Override
	public void pullToRefresh() {

	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void enablePullToRefresh(boolean enable) {

	}

	@Override
	public void showLoadingPage() {

	}

	@Override
	public void hideLoadingPage() {

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void updateTipStatus(int tipType) {

	}

	@Override
	public FeedAdContainerView getFeedAdContainer() {
		return null;
	}

	@Override
	public void setActionButtons(String actionJson) {

	}

	@Override
	public void updateCoveredActionBar(JSONObject json) {

	}


	@Override
	public void close() {
		finish();
	}

	@Override
	public void enableReloadWhenLogin(boolean enable) {
	}

	@Override
	public void enableOnResumeOnPause(boolean enable) {
		// Read by onResume and onPause to decide whether to call into page script.
		callbackWhenResumAndPause = enable;
	}

	@Override
	public void enableOnBackPressed(boolean enable) {
		// Read by onBackPressed.
		takeOverBackPressed = enable;
	}

	@Override
	public void reload() {
		// Goes through postUrlData, which resets loadSuccess and hasError. Unlike retry, it does
		// not restart the timer or switch views.
		postUrlData();
	}

	@Override
	public int[] getWebViewLocationOnScreen() {
		// Returns {0,0} when the web view is already gone. Otherwise the array holds
		// window-relative coordinates.
		int[] location = {0,0};
		if (contentWebView == null) {
			return location;
		}

		contentWebView.getLocationInWindow(location);
		return location;
	}

	@Override
	public String getWebviewTitle() {
		return "";
	}

	@Override
	public void enableUploadAdSdkStatistic(boolean enable) {

	}

	@Override
	public String getPathId() {
		return null;
	}

	@Override
	public String getPushArriveId() {
		return null;
	}



	/**
	 * Nulling the field makes a second call a no-op; both onDetachedFromWindow and onDestroy call
	 * it.
	 */
	private void destroyWebView() {
		if (contentWebView != null) {
			WebViewHelper.destroyWebView(contentWebView);
			contentWebView = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (callbackWhenResumAndPause) {
			// Script runs on resume and pause only after the page has enabled it.
			WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (callbackWhenResumAndPause) {
			WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onBackPressed() {
		if (takeOverBackPressed
				&& contentWebView != null) {
			// Back press is handed to page script only once the page loaded without error.
			// Otherwise the default behaviour finishes the activity.
			if (loadSuccess && !hasError) {
				WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onDetachedFromWindow() {
		destroyWebView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyWebView();
		if (webAppInterface != null) {
			webAppInterface.destory();
			webAppInterface = null;
		}
		contentWebView = null;
		if (carNoDataView != null) {
			carNoDataView.setOnRetryListener(null);
			carNoDataView = null;
		}

		if (handler != null) {
			// Removing the pending timeout stops it from touching released views after
			// destruction.
			handler.removeCallbacks(timeoutRunnable);
			handler = null;
		}


		timeoutRunnable = null;
	}

	@Override
	public void finish() {
		super.finish();
		// Applies the exit fade after every finish, including the close button, a background tap
		// and a script close.
		overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in,R.anim.web_common_dialog_webview_alpha_out);
	}


}
