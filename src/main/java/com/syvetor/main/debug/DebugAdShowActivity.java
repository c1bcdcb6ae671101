/*
 * Test screen that hosts a pull-to-refresh web view and a feed ad container, and drives ad loading
 * through BaseWebInterface the way a web page would. initView loads a fixed URL into the web view.
 * It then creates a BaseWebInterface with this activity as its WebCallback and asks it to load two
 * ad views from JSON arguments. Ten seconds later it asks it to show both. As the callback, the
 * activity supplies itself, the web view's screen location and the ad container, and most other
 * callback methods do nothing or return null.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebCallback;
import com.syvetor.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils2;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebCallback {

    /**
     * Stays null until initView assigns it; getFeedAdContainer returns whatever is here at the
     * time.
     */
    private FeedAdContainerView mFlAdContainer;
    /**
     * Checked for null in getWebViewLocationOnScreen, which may be called before the view is set.
     */
    private CommonPullToRefreshWebView pullToRefreshWebView;
    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {
        mFlAdContainer = (FeedAdContainerView) findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = (CommonPullToRefreshWebView)findViewById(R.id.webView);
        // The actual BaseWebView sits inside the pull-to-refresh wrapper, and this is the view the
        // URL and web interface work with.
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        String webUrl = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        webView.loadUrl(webUrl);
        // Reports the same URL load to the Sensors Analytics auto-track helper after the real
        // loadUrl call.
        SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl);
        BaseWebInterface baseWebInterface = new BaseWebInterface(DebugAdShowActivity.this, webView, this);
        // A JSONException can only come from the put calls. If one of the second object's puts
        // fails, the first loadAdView has already run but the delayed show is never scheduled.
        try {
            JSONObject args = new JSONObject();
            // The args object is reused by showAdView after the delay, so it must not be changed
            // between here and then.
            args.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 358);
            args.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 400);
            args.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 60);
            args.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
            args.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 150);
            baseWebInterface.loadAdView(args);

            JSONObject secondArgs = new JSONObject();
            secondArgs.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 359);
            secondArgs.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 400);
            secondArgs.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 60);
            secondArgs.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 150);
            secondArgs.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 300);
            baseWebInterface.loadAdView(secondArgs);

            // Waits 10000 ms, that is 10 seconds, then shows both ads in one task. If the first
            // showAdView throws, the catch skips the second.
            ThreadUtils2.postDelayed(() -> {
                try {
                    baseWebInterface.showAdView(args);
                    baseWebInterface.showAdView(secondArgs);
                }catch (Exception e){
                    e.printStackTrace();
                }


            }, 10000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} while the wrapper view has not been set.
        int[] location = new int[]{0, 0};
        if (pullToRefreshWebView == null){
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    /**
     * From here to getPushArriveId the callbacks are empty or return null, so page requests for
     * these actions have no effect on this screen.
     */
    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void setActionButtons(String data) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void close() {

    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void updateTipStatus(int tipStatus) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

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
        // Hands over the container from the layout; BaseWebInterface gets it through this
        // callback.
        return mFlAdContainer;
    }
}
