/*
 * Exposes native features to a DSBridge web page through @JavascriptInterface methods. Most
 * methods take the page's JSON argument. Asynchronous ones answer through a CompletionHandler,
 * either once with complete or repeatedly with setProgressData. The web view and its host
 * WebCallback are held only by weak references, so UI work fetches the container again inside a
 * runnable handed to ThreadUtils2 and skips itself when the container is gone. Ad calls lazily
 * build a FeedAdManager or FeedAdLoader, wrap their events in AdSupportCallback and push results
 * to both the handler and a script URL loaded into the web view. destory marks the bridge dead and
 * drops the context, web view and ad workers, and guarded methods then return early.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.AdCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdLoader;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionSync;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.KeyboardUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountInfo;
import unnamed.CachedThreadExecutor;
import unnamed.ChannelUtil;
import unnamed.ClientInfoProvider;
import unnamed.ConfigKeys;
import unnamed.DownloadHelper;
import unnamed.EventCallback;
import unnamed.LoginCallback2;
import unnamed.RefreshEvent;
import unnamed.RequestParams;
import unnamed.RouterServices;
import unnamed.StatusBarUtil;
import unnamed.StoragePaths;
import unnamed.ThreadUtils2;
import unnamed.UsageTimer;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Many methods delegate to static helpers on ICocosBridgeHandle, such as sIsAppinstall, sLaunch
 * and sGetNetworkState, so the same bridge logic can be reused by other implementers of that
 * interface.
 */
public class BaseWebInterface implements ICocosBridgeHandle {
    /**
     * Weak so the bridge does not keep the web view alive; getWebView returns null once it is
     * collected or once destory clears this field.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Weak reference to the hosting page; getContainer returns null after collection, and most UI
     * calls check for that before acting.
     */
    protected WeakReference<WebCallback> containerReference;
    /**
     * Set only by destory; loadAdView, updateCoveredTitleBar, showAdView, preloadAdDialog and
     * showAdDialog check it so late calls from the page do nothing.
     */
    protected boolean isDestory = false;
    /**
     * Cleared by destory, which is why several runnables recheck it for null when they finally
     * run.
     */
    protected Context mContext;

    /**
     * Ad workers keyed by string; destory calls N on each stored worker and then drops the map.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Dropped to null by destory together with mAdWorkers.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * While true, loadAdView returns at once without loading.
     */
    private boolean mAdLoading = false;
    /**
     * Kept so showCoverPageLoading can dismiss the previous dialog and hideCoverPageLoading can
     * dismiss the current one.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;
    /**
     * Returned and replaced by sShowLoading, so hideLoading dismisses the dialog that the latest
     * showLoading produced.
     */
    private LoadingV2Dialog loadingV2Dialog;
    AdTipView mAdTipView;
    /**
     * Created on the first loadAdView and reused afterwards; showAdView, hideAdView and the track
     * methods need it to exist.
     */
    private FeedAdLoader mFeedAdDisplaySupport;
    /**
     * Created on the first loadAdSdk and reused afterwards; showAd and trackMGet or trackMPrepare
     * rely on it.
     */
    private FeedAdManager mVideoAdSupport;

    /**
     * Only the context is held strongly; the web view and container are wrapped in weak references
     * immediately.
     */
    public BaseWebInterface(Context context, DWebView webView, WebCallback container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Returns null when no container was given or it has been collected, so callers must
     * null-check the result.
     */
    protected WebCallback getContainer() {
        if (containerReference != null)
            return containerReference.get();
        return null;
    }

    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject msg) {
        // Answers synchronously with NetParams' device info as a string; the msg argument is not
        // read.
        return NetParams.buildDeviceInfo(mContext, true).toString();
    }

    @JavascriptInterface
    public void showSharePage(JSONObject msg) {
        // Appends the whole JSON argument, as text, to a decoded route prefix and navigates
        // ARouter to the resulting URI, so the page's data travels inside the route string.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        s += msg.toString();
        ARouter.getInstance().build(Uri.parse(s)).navigation();
    }

    @JavascriptInterface
    public void share(JSONObject msg, CompletionHandler handler) {
        // Reads the share target as an int, which defaults to 0 when missing, and a nested JSON
        // object for the share content.
        int shareTo = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = msg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ShareManager is a shared instance configured by chained setters, so context, content,
        // type and source must all be set before share. The source is the container's web view
        // title, so the container must still be attached here.
        ShareManager.getInstance().setContext(mContext).setShareJson(jsonObject.toString()).setShareType(shareTo).setSource(getContainer().getWebviewTitle()).share(new UMShareListener() {
            // Each finished outcome shows a toast and then completes the handler once with its own
            // result string; onStart is empty, so only result, error or cancel ever answer the
            // page.
            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{-7, -6, -81, 83, -28, -82, -93, 115, -101, -50}, new byte[]{-36, -101, -55, 32, -76, -60, -48, 28}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{-62, -90, 8, -74, -13, -110, 65, 77, 11, -93, -30, 42}, new byte[]{94, 87, 96, -37, -113, -15, 47, 107}));
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{-72, -65, -64, 34, -1, 90, -18, -64}, new byte[]{119, -35, 39, -45, 9, -30, -82, -97}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{85, 108, 125, -30, -70, 61, -40, -115, -83, 15, -29, -63}, new byte[]{-28, 14, -60, 55, 89, 20, -47, -44}));
            }

            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{16, -76, 103, 21, -14, 27, -18, -64}, new byte[]{99, -32, 7, 112, -110, 125, 44, 11}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{102, -57, -58, -31, -63, -22, 22, -127, -35, 62, -114, -116}, new byte[]{-92, 99, 45, -57, 117, 31, -83, -66}));
            }
        });
    }

    @JavascriptInterface
    public void shareText(JSONObject msg, CompletionHandler handler) {
        // Same flow as share, but the shared content is sent as text through shareText; the target
        // again defaults to 0 when absent.
        int shareTo = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = msg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // As in share, the chain reads the container title directly, so the container must be
        // present.
        ShareManager.getInstance().setContext(mContext).setShareJson(jsonObject.toString()).setShareType(shareTo).setSource(getContainer().getWebviewTitle()).shareText(new UMShareListener() {
            // Success, error and cancel each show a toast and complete the handler once; start is
            // ignored.
            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @JavascriptInterface
    public void sharePic(JSONObject msg, CompletionHandler handler) {
        // The try covers Base64 and bitmap decoding as well as the share call, so a malformed
        // image string reaches the catch and answers the page with the exception message.
        try {
            int shareTo = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String base64pic = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When no image string is given nothing is shared and the handler is not completed.
            if (!TextUtils.isEmpty(base64pic)) {
                byte[] decodedString = Base64.decode(base64pic, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                //水印图片
                Bitmap waterBitmap = null;
                // The watermark is optional; it stays null when its field is missing or empty, and
                // shareImage receives null then.
                String waterBase64 = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(waterBase64)) {
                    byte[] waterByte = Base64.decode(waterBase64, Base64.DEFAULT);
                    waterBitmap = BitmapFactory.decodeByteArray(waterByte, 0, waterByte.length);
                }

                // Shares the decoded bitmap with the optional watermark, using the web view title
                // as the source like the other share calls.
                ShareManager.getInstance().setContext(mContext).setShareType(shareTo).setSource(getContainer().getWebviewTitle())
                        .shareImage(decodedByte, waterBitmap, new UMShareListener() {
                            // Like the text and link shares, every outcome except start shows a
                            // toast and answers once.
                            @Override
                            public void onResult(SHARE_MEDIA shareMedia) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onStart(SHARE_MEDIA shareMedia) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA shareMedia) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps the exception message between two decoded pieces so the page gets a failure
            // string instead of no answer.
            handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject msg) throws JSONException {
        // Container methods touch views, so the call is run through ThreadUtils2.runOnUiThread,
        // and the container is fetched inside the runnable because it may be gone by then.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null) {
                    callback.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject msg) throws JSONException {
        // Same UI-thread pattern as showLoadingPage; a missing container makes it a no-op.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.hideLoadingPage();
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject msg) throws JSONException {
        // The container owns this loading dialog; this bridge only forwards show and hide.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.showLoadingDialog();
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject msg) throws JSONException {
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.hideLoadingDialog();
            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject msg) throws JSONException {
        // A null argument is ignored; a missing flag key reads as false, which turns
        // pull-to-refresh off.
        if (msg == null)
            return;
        final boolean value = msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.enablePullToRefresh(value);
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject msg) throws JSONException {
        // Same shape as enablePullToRefresh: a null msg returns, and a missing key disables the
        // feature.
        if (msg == null)
            return;
        final boolean value = msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.enableReloadWhenLogin(value);
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject msg) {
        // The flag defaults to false, so a page that omits it stops receiving resume and pause
        // forwarding from the container.
        if (msg == null)
            return;
        final boolean value = msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.enableOnResumeOnPause(value);
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject msg) {
        // A missing flag defaults to false and is passed to enableOnBackPressed.
        if (msg == null)
            return;
        final boolean value = msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.enableOnBackPressed(value);
            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject msg) throws JSONException {
        // Asks the container to start a refresh on the UI thread.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.pullToRefresh();
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject msg) throws JSONException {
        // Tells the container the page has finished refreshing, so it can end the refresh state.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.onRefreshComplete();
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void close(JSONObject msg) {
        // Unlike the toggles above, close runs directly on the calling thread rather than through
        // ThreadUtils2.
        WebCallback callback = getContainer();
        if (callback != null)
            callback.close();
    }

    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject msg) {
        // Delegates the package check to the shared static helper and returns its answer
        // synchronously.
        return ICocosBridgeHandle.sIsAppinstall(msg);
    }

    @Override
    @JavascriptInterface
    public void toast(JSONObject msg) {
        // Delegates to the shared toast helper with the raw argument.
        ICocosBridgeHandle.sTosat(msg);
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject msg) throws JSONException {
        // A null msg or empty text returns before anything is posted, so the clipboard is never
        // cleared by this call.
        if (msg == null)
            return;
        String text = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text))
            return;
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rechecked inside the runnable because destory may clear the context between
                // posting and running.
                if (mContext == null)
                    return;
                ClipboardManager clipboard = mContext.getSystemService(ClipboardManager.class);
                clipboard.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject msg, final CompletionHandler handler) throws JSONException {
        // If the context is gone when the runnable runs, the handler is never completed; errors
        // are only printed.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null)
                    return;
                try {
                    ClipboardManager cmb = mContext.getSystemService(ClipboardManager.class);
                    JSONObject jsonObject = new JSONObject();
                    // getText may be null when the clipboard holds nothing, and org.json then
                    // stores no entry for that key.
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cmb.getText());
                    handler.complete(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject msg) throws JSONException {
        // The container receives the whole argument as a JSON string and parses the buttons
        // itself.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.setActionButtons(msg.toString());
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void launch(JSONObject msg) {
        // Navigation goes through the shared helper; once ARouter reports arrival, the container
        // is closed so the web page is replaced by the launched page.
        ICocosBridgeHandle.sLaunch(msg, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.close();
            }
        });
    }

    @JavascriptInterface
    public void launchSettingPage(JSONObject msg) {
        // Every flag defaults to true, so a null msg or a missing key shows that settings entry.
        SettingBean conf = new SettingBean();
        if (msg != null) {
            conf.setShowPrivacy(msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            conf.setShowUserTerm(msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            conf.setShowSDKList(msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            conf.setShowPermission(msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            conf.setShowRollback(msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            conf.setShowFeedback(msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            conf.setShowLogoutAccount(msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            conf.setShowPushMessage(msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));

        }
        // The settings object is handed over with the context; nothing is sent back to the page.
        com.telmeno.core.support.functions.a.a(mContext, conf);

    }


    @Override
    @JavascriptInterface
    public void showLoading(JSONObject msg) {
        // Needs an attached container for its activity; the returned dialog is stored so a later
        // hideLoading dismisses the same one.
        if (getContainer() != null) {
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, msg);
        }
    }

    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject msg) {
        // Passes the stored dialog, which is null if showLoading never ran, to the shared hide
        // helper.
        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }

    @JavascriptInterface
    public void bind(JSONObject msg, final CompletionHandler handler) {
        // A null argument returns without completing the handler.
        if (msg == null) {
            return;
        }
        String type = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // pick the account type by its hash first, then confirm it by equality
        int index = -1;
        // Index 0 needs hash -791770330 and equality with the first decoded name; index 1 needs
        // hash -1414960566 and equality with the second. Any other type leaves index at -1, and
        // nothing is sent back.
        int hashCode = type.hashCode();
        if (hashCode != -1414960566) {
            if (hashCode == -791770330
                    && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 0;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            index = 1;
        }
        if (index == 0) {
            // Without phone permission the page gets a failure object with status 0 at once; no
            // permission request is made from here.
            if (!AppSystemUtils.hasPhonePermission(mContext)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(jsonObject.toString());
                return;
            } else {
                weixinAuthorize(mContext, handler);
            }
        } else if (index == 1) {
            // The second account type is gated on storage permission instead, with the same status
            // 0 failure reply.
            if (!AppSystemUtils.hasStoragePermission()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(jsonObject.toString());
                return;
            } else {
                alipayAuthorize(mContext, handler);
            }
        }

    }

    /**
     * Two steps: the account service authorizes with WeChat, then the main service binds the
     * returned params to the account. Each outcome completes the handler once: 1 on bind success,
     * 0 with a message on network error, refusal or dismissal.
     */
    private void weixinAuthorize(Context context, final CompletionHandler handler) {
        RouterServices.getInstance().getAccountService().authorizeWechat(context, new EventCallback() {
            @Override
            public void addResultListener(RequestParams params) {
                // Guards bindWechat itself; if it throws, the page still gets a status 0 reply.
                try {
                    RouterServices.getInstance().getMainService().bindWechat(params, jsonObject -> {
                        JSONObject respond = new JSONObject();
                        try {
                            respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        handler.complete(respond.toString());
                    }, volleyError -> {
                        JSONObject respond = new JSONObject();
                        try {
                            // The Volley error message can be null, and org.json then leaves that
                            // key out, so the reply may carry only the status.
                            respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError.getMessage());
                            respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        handler.complete(respond.toString());
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(jsonObject.toString());
                }
            }

            // An authorization message from the account service is forwarded as the failure text
            // with status 0.
            @Override
            public void showMessage(String message) {
                JSONObject respond = new JSONObject();
                try {
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(respond.toString());
            }

            // Closing the authorization flow counts as failure and answers with a decoded message
            // and status 0.
            @Override
            public void dismiss() {
                JSONObject respond = new JSONObject();
                try {
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(respond.toString());
            }
        });
    }

    /**
     * Mirrors weixinAuthorize for Alipay: authorize first, then bind the returned bean, answering
     * once per outcome.
     */
    private void alipayAuthorize(Context context, final CompletionHandler handler) {
        RouterServices.getInstance().getAccountService().authorizeAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onAuthSuccess(AlipayAuthBean bean) {
                // The try keeps a throwing bindAlipay from leaving the page without an answer.
                try {
                    RouterServices.getInstance().getMainService().bindAlipay(bean, jsonObject -> {
                        JSONObject respond = new JSONObject();
                        try {
                            respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        handler.complete(respond.toString());
                    }, volleyError -> {
                        JSONObject respond = new JSONObject();
                        try {
                            respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError.getMessage());
                            respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        handler.complete(respond.toString());
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(jsonObject.toString());
                }
            }

            @Override
            public void onAuthFailure(String msg) {
                JSONObject respond = new JSONObject();
                try {
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(respond.toString());
            }

            @Override
            public void onAuthCancel() {
                JSONObject respond = new JSONObject();
                try {
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(respond.toString());
            }
        });
    }

    @JavascriptInterface
    public void launchApp(JSONObject msg, final CompletionHandler handler) {
        // Every branch completes the handler exactly once: 0 for a null argument or an empty app
        // ID, otherwise 1 or 0 from AppUtils2.launchApp.
        JSONObject respond = new JSONObject();
        if (msg == null) {
            try {
                respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            handler.complete(respond.toString());
        } else {
            String appID = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(appID)) {
                try {
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(respond.toString());
            } else {
                boolean success = AppUtils2.launchApp(mContext, appID);
                try {
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? 1 : 0);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(respond.toString());
            }
        }
    }

    /**
     * Resolves the activity through the weak container, so it is null once the container is gone.
     */
    protected Activity getActivity() {
        WebCallback webCallback = getContainer();
        if (webCallback != null) {
            return webCallback.getActivity();
        }
        return null;
    }

    /**
     * Null after destory, because that method clears webViewReference itself, or after the view is
     * collected.
     */
    protected DWebView getWebView() {
        DWebView webView = null;
        if (webViewReference != null) {
            webView = webViewReference.get();
        }
        return webView;
    }

    @JavascriptInterface
    public void reload(JSONObject msg) throws JSONException {

        // Uses the one-argument runOnUiThread overload, unlike most calls here, which pass false
        // as a second argument.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.reload();
            }
        });
    }

    /**
     * Takes two plain strings instead of JSON; a missing context or a blank app name returns
     * before any download starts.
     */
    @JavascriptInterface
    public void downloadFile(String url, String appName) {
        if (mContext == null) return;
        if (appName == null || TextUtils.isEmpty(appName.trim())) return;

        // Starts the download, then posts a notification whose title is the URL, and finally shows
        // a toast.
        DownloadHelper.getInstance(mContext).startDownload(appName, url, null, false);

        AppUtils2.showNotification(R.mipmap.business_app_icon, mContext, url,
                url + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Shows the toast directly on the main thread and posts it there otherwise, so it is never
        // built on a background thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        } else {
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
                }
            });
        }
    }


    @JavascriptInterface
    public void login(JSONObject msg, final CompletionHandler handler) {
        // A null argument returns without completing the handler; the argument is not read
        // otherwise.
        if (msg == null) {
            return;
        }
        RouterServices.getInstance().getAccountService().login(new LoginCallback2() {

            @Override
            public void onLoginSuccess(AccountInfo accountInfo) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountInfo.userId);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

            @Override
            public void onLoginFailure(String msg) {
                // Failure answers with status 0; the failure message is not passed to the page.
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    handler.complete(json.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void getLastPageInfo(JSONObject msg, final CompletionHandler handler) {
        // Runs on the UI thread and answers with the page name and ID from PageTracker; the
        // container's path ID is added only when the container exists and the ID is non-empty.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getPageName());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getPageId());

                    WebCallback webCallback = getContainer();
                    if (webCallback != null && !TextUtils.isEmpty(webCallback.getPathId())) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), webCallback.getPathId());
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }
        }, false);
    }

    @JavascriptInterface
    public void isNotificationEnabled(JSONObject msg, final CompletionHandler handler) throws JSONException {
        // The first put is outside the try, so a JSONException there propagates as declared, and
        // no tracking event is sent.
        JSONObject jsonObject = new JSONObject();
        boolean enable = NotificationUtils.isNotificationEnabled(mContext);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable ? 1 : 0);
        // The page is answered with 1 or 0 before the analytics event is tracked.
        handler.complete(jsonObject.toString());

        JSONObject properties = new JSONObject();
        try {
            // The same result is also recorded as a boolean property on a Sensors Data event.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject msg) throws JSONException {
        NotificationUtils.openSettingsPage(mContext);
    }

    @JavascriptInterface
    public void savePicture(final JSONObject data) throws JSONException {
        // The URL is read inside the UI runnable; nothing is sent back to the page whether the
        // save succeeds or fails.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String imageUrl = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) return;

                if (!TextUtils.isEmpty(imageUrl)) {
                    // The SimpleTarget is raw, so onResourceReady gets an Object and casts it to
                    // Bitmap before saving with the toast enabled.
                    Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            onBitmapReady((Bitmap) resource, transition);
                        }

                        public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            saveImageToGallery(resource, imageUrl, true);
                        }
                    });

                }
            }
        }, false);
    }

    @JavascriptInterface
    public void saveBase64Picture(final JSONObject data, final CompletionHandler handler) throws JSONException {
        // Decoding and saving run in the background; an empty string produces no reply, so the
        // page waits indefinitely.
        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                final String base64 = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) return;

                JSONObject obj = new JSONObject();

                if (!TextUtils.isEmpty(base64)) {
                    try {
                        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        saveImageToGallery(decodedByte, "", false);

                        // Status 1 is sent after saveImageToGallery returns; any exception during
                        // decoding or saving sends status 2 instead.
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        handler.complete(obj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                        try {
                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            handler.complete(obj.toString());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }

                    }

                }
            }
        });
    }

    /**
     * Names the file after the current time in milliseconds; for 12345 ms the path is the audio
     * directory, then /12345 and a format suffix, and 12345 is also passed as the name. A URL
     * ending in the decoded suffix selects PNG, anything else JPEG.
     */
    private void saveImageToGallery(Bitmap bitmap, String url, boolean isShowToast) {
        if (mContext == null) return;
        String milliSecond = System.currentTimeMillis() + "";
        String filepath = StoragePaths.audioDir + File.separator + milliSecond;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            compressFormat = Bitmap.CompressFormat.PNG;
            filepath += StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            filepath += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        FileUtils.saveBitmapToGallery(mContext, bitmap, isShowToast, filepath, milliSecond, compressFormat);
    }

    @JavascriptInterface
    public void launchMini(JSONObject msg) throws JSONException {
        // The path is optional and set on the request only when non-empty; the user name falls
        // back to ConfigKeys' default.
        String path = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String userName = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.DEFAULT_MINI_PROGRAM_USER_NAME);
        // optInt yields 0 when the key is missing, and the value is passed as miniprogramType.
        int env = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (env == 0) env = 0;

        // Creates a WeChat API object with the app ID from ConfigKeys and sends the launch
        // request; nothing is returned to the page.
        final IWXAPI WPI = WXAPIFactory.createWXAPI(mContext, ConfigKeys.WECHAT_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = env;
        WPI.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject msg) throws JSONException {
        // A null msg is ignored; a missing flag reads as false and is forwarded to the container
        // on the UI thread.
        if (msg == null)
            return;
        final boolean value = msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.enableUploadAdSdkStatistic(value);
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void loadAdSdk(final JSONObject msg, final CompletionHandler handler) {
        // Disabled settings, a missing activity or a null msg return silently, leaving the handler
        // uncompleted.
        if (AppSettings.getInstance().isDisabled()) {
            return;
        }
        if (getActivity() == null || msg == null) {
            return;
        }

        ThreadUtils2.runOnUiThread(() -> {
            // The FeedAdManager is built once, on the UI thread, and reused for every later load
            // and for showAd.
            if (mVideoAdSupport == null)
                mVideoAdSupport = new FeedAdManager(getActivity());
            try {
                AdSupportCallback adCallback = new AdSupportCallback() {
                    @Override
                    public void onAdReady(JSONObject jsonObject) {
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{-18, -85, -88, -42, -115, 86, 34, -12}, new byte[]{-53, -35, -8, -125, -35, 18, 79, -109}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reportAdResult(jsonObject, handler);
                    }

                    @Override
                    public void onAdState(int state, JSONObject object) {
                        fillAdInfo(object);
                        try {
                            object.put(StringDecoder.decode(new byte[]{-30, -74, 18, -18, 8, 30, -75, 19}, new byte[]{-81, -26, 116, -111, 100, 109, -40, 108}), state);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.setProgressData(object.toString());
                        DWebView webView = getWebView();
                        if (webView != null) {
                            String callJS_FUNC = StringDecoder.decode(new byte[]{38, 23, -102, -120, -27, -80, -61, -101, -85, 42, 54, -114, -42, -63, -28, -85, 61, 33, -105, -111, -75, -76, -84, -25, -24, 86, 87}, new byte[]{87, 69, -24, -14, -119, -37, -71, -11}) + object.toString() + StringDecoder.decode(new byte[]{-110, 51, 123, -90}, new byte[]{-32, 80, 19, -49, -38, 76, 23, -65});
                            webView.loadUrl(callJS_FUNC);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, callJS_FUNC);
                        }
                    }
                };
                // The worker is attached only after loadAd returns, so events fired during loadAd
                // carry no source info from fillAdInfo.
                adCallback.setAdWorker(mVideoAdSupport.loadAd(msg, adCallback));

            } catch (Exception e) {

            }
        });
    }

    @Override
    @JavascriptInterface
    public void loadAdView(final JSONObject msg) {
        // Checked in order: destroyed bridge, load in progress, disabled settings, null argument,
        // then a missing container or feed container. Any of these returns silently.
        if (isDestory)
            return;
        if (mAdLoading) {
            return;
        }
        if (AppSettings.getInstance().isDisabled()) {
            return;
        }
        if (msg == null) {
            return;
        }
        WebCallback webCallback = getContainer();
        if (webCallback == null) return;
        FeedAdContainerView adContainerView = webCallback.getFeedAdContainer();
        if (adContainerView == null)
            return;

        ThreadUtils2.runOnUiThread(() -> {
            // The loader is bound to the first feed container seen; later calls reuse it even if
            // the container provides a different view.
            if (mFeedAdDisplaySupport == null)
                mFeedAdDisplaySupport = new FeedAdLoader(adContainerView, getActivity());
            try {
                AdSupportCallback adCallback = new AdSupportCallback() {

                    @Override
                    public void onAdReady(JSONObject jsonObject) {
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{-29, 65, 72, -18, -76, -7, -29, -119}, new byte[]{-124, 19, 37, -127, -54, -102, -101, -21}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fillAdInfo(jsonObject);
                    }

                    @Override
                    public void onAdState(int state, JSONObject object) {
                        fillAdInfo(object);
                        try {
                            object.put(StringDecoder.decode(new byte[]{0, 122, -80, 70, -31, -91, -76, 14}, new byte[]{111, 30, -39, 51, -115, -35, -49, 106}), state);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DWebView webView = getWebView();
                        if (webView != null) {
                            String callJS_FUNC = StringDecoder.decode(new byte[]{124, -110, -38, 54, -13, -34, 49, -119, -45, 103, -123, -33, -29, -86, 41, -66, 51, -114, -100, -47, 30, 112, -24, -31, 93, 44, 41}, new byte[]{24, -24, -69, 83, -123, -66, 94, -24}) + object.toString() + StringDecoder.decode(new byte[]{40, -74, 106, 117}, new byte[]{74, -39, 6, 26, 54, -64, 94, 126});
                            webView.loadUrl(callJS_FUNC);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, callJS_FUNC);
                        }
                    }
                };
                // As in loadAdSdk, the worker is set after loadAd returns and is used by later
                // fillAdInfo calls.
                adCallback.setAdWorker(mFeedAdDisplaySupport.loadAd(msg, adCallback));

            } catch (Exception e) {

            }
        });
    }

    @Override
    @JavascriptInterface
    public void showAd(JSONObject msg) {
        if (AppSettings.getInstance().isDisabled()) {
            return;
        }

        // Needs the manager created by an earlier loadAdSdk; otherwise the call is ignored.
        if (mVideoAdSupport == null || msg == null) {
            return;
        }


        ThreadUtils2.runOnUiThread(() -> {

            try {
                // Any tip view left from a previous show is dismissed first, so at most one
                // exists.
                destoryAdTipView();
                String adType = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String tipText = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A new tip view is shown only when its decoded text field is non-empty.
                if (!TextUtils.isEmpty(msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(adType, tipText, msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                mVideoAdSupport.showAd(msg);

                JSONObject respond = new JSONObject();
                try {
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
                    // After showing the ad, the page is sent the ad type with state -1 through a
                    // script URL.
                    respond.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                DWebView webView = getWebView();
                if (webView != null) {
                    String callJS_FUNC = StringDecoder.decode(new byte[]{}, new byte[]{}) + respond.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(callJS_FUNC);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJS_FUNC);
                }
            } catch (Exception e) {

            }
        });
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject msg) throws JSONException {
        // Forwards the context and the whole argument as a JSON string.
        j.a(mContext, msg.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject msg) throws JSONException {
        // Passes one string field of the argument on; a missing field yields an empty string.
        j.k(msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject msg, final CompletionHandler handler) throws JSONException {
        // A null msg returns without completing the handler.
        if (msg == null) return;

        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable as well, since destory may run while it is queued.
                if (isDestory) {
                    return;
                }
                WebCallback callback = getContainer();
                if (callback != null)
                    callback.updateCoveredActionBar(msg);


                // After the container applies the title bar change, the page gets the status bar
                // and action bar heights, both converted to dp.
                JSONObject obj = new JSONObject();
                try {
                    //状态栏高度
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenBitmapUtils.pxToDp(DeviceInfo.getStatusBarHeight(mContext)));
                    //标题栏高度
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenBitmapUtils.pxToDp(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    handler.complete(obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void showAdView(JSONObject msg) {
        if (AppSettings.getInstance().isDisabled()) {
            return;
        }
        // Needs the loader from an earlier loadAdView and an attached container; it only updates
        // the layout of the ad that is already loaded.
        if (isDestory)
            return;
        if (mFeedAdDisplaySupport == null || msg == null) return;
        if (getContainer() == null) return;

        ThreadUtils2.runOnUiThread(() -> {
            try {
                mFeedAdDisplaySupport.updateLayout(msg);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject msg) {
        if (AppSettings.getInstance().isDisabled()) {
            return;
        }
        // Does nothing before loadAdView has created the loader; it does not check isDestory.
        if (mFeedAdDisplaySupport == null || msg == null) return;

        ThreadUtils2.runOnUiThread(() -> {
            try {
                mFeedAdDisplaySupport.hideAd(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shared by preloadAdDialog and showAdDialog, so a dialog preloaded for an ad slot is the one
     * that is later shown.
     */
    private AdDialogView mAdDialogView;

    @JavascriptInterface
    public void preloadAdDialog(final JSONObject data) throws JSONException {
        // Disabled settings or a null argument return; the destroyed check runs on the UI thread
        // before the view is touched.
        if (AppSettings.getInstance().isDisabled()) {
            return;
        }
        if (data == null) return;

        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                String posId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mAdDialogView == null)
                    mAdDialogView = new AdDialogView(getActivity());
                // Attached to the current activity on every call, even when the view already
                // exists, before loading the ad for the slot ID.
                mAdDialogView.attachTo(getActivity());
                mAdDialogView.loadAd(posId);
            }
        }, false);
    }

    @JavascriptInterface
    public void showAdDialog(final JSONObject data, final CompletionHandler handler) {

        // No null check on the argument; a null data fails inside the try and is only printed.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                try {
                    if (mAdDialogView == null)
                        mAdDialogView = new AdDialogView(getActivity());
                    mAdDialogView.attachTo(getActivity());
                    // fastjson maps the page JSON onto AdDialogBean, then the bean is bound to the
                    // reused dialog view.
                    AdDialogBean addialog = JSON.parseObject(data.toString(), AdDialogBean.class);
                    mAdDialogView.bind(addialog, new AdDialogView.OnActionListener() {
                        @Override
                        public void onAction(String action) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(object.toString());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject data) {
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the dialog but keeps the view, so a later preload or show reuses it.
                if (mAdDialogView != null) {
                    mAdDialogView.hide();
                }
            }
        }, false);
    }

    public void destory() {
        // The flag is set first so runnables already queued see it and return before touching the
        // cleared fields.
        isDestory = true;
        webViewReference = null;
        mContext = null;

        // Releases the context held by the shared ShareManager instance.
        ShareManager.getInstance().clearContext();

        // Calls N on each stored worker before dropping the map; mAdWorkersForNative is handled
        // the same way below.
        if (mAdWorkers != null) {
            Set<String> keySet = mAdWorkers.keySet();
            for (String key : keySet) {
                AdWorker adWorker = mAdWorkers.get(key);
                if (adWorker != null) {
                    adWorker.N();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;

        // Dismisses any ad tip still on screen.
        destoryAdTipView();

        if (mAdWorkersForNative != null) {
            Set<String> keySet = mAdWorkersForNative.keySet();
            for (String key : keySet) {
                AdWorker adWorker = mAdWorkersForNative.get(key);
                if (adWorker != null) {
                    adWorker.N();
                }
            }
            mAdWorkersForNative = null;
        }

    }


    /**
     * Safe to call repeatedly; it does nothing once the field is null.
     */
    final void destoryAdTipView() {
        if (mAdTipView != null) {
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject msg, CompletionHandler handler) {
        // The handler travels inside a RefreshEvent on the default EventBus, so a subscriber
        // elsewhere is the one that completes it.
        EventBus.getDefault().post(new RefreshEvent(handler));
    }

    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject msg) {
        // Returns the shared helper's network state string synchronously.
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject msg, CompletionHandler handler) {
        // Same value as getNetworkState, delivered through the handler instead.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    /**
     * Only one listener is kept, so a new registration replaces the previous one.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject msg) {
        // The previous listener is unregistered first, so repeated registration never delivers the
        // same change twice.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // One status object is reused for every callback; each put overwrites the same key with
        // the latest connection state.
        final JSONObject status = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    status.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // A disconnect sends the status with false to the page as a script URL, if the web
                // view still exists.
                DWebView webView = getWebView();
                if (webView != null) {
                    String callJS_FUNC = StringDecoder.decode(new byte[]{}, new byte[]{}) + status.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(callJS_FUNC);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJS_FUNC);
                }

            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    status.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // A connection sends true the same way; the network type is not reported.
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String callJS_FUNC = StringDecoder.decode(new byte[]{}, new byte[]{}) + status.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(callJS_FUNC);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJS_FUNC);
                }
            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject msg) {
        // Unregisters the stored listener but keeps the field, so a later register unregisters it
        // again first.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject jsonObject, CompletionHandler handler) {
        // Delegates opening the URL externally to the shared helper, which also gets the handler.
        ICocosBridgeHandle.sOpenByBrowser(mContext, jsonObject, handler);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler) {
        // The dialog and its answer are left to the shared helper.
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject jsonObject, CompletionHandler handler) {
        // Sends the raw height from BarUtils, not converted to dp as updateCoveredTitleBar does.
        int result = BarUtils.getStatusBarHeight();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(obj.toString());
    }

    @Override
    @JavascriptInterface
    public String getItem(JSONObject msg) {
        // Key-value storage calls are handed to the shared static helpers unchanged.
        return ICocosBridgeHandle.sGetItem(msg);
    }


    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject msg) {
        // Returns the shared helper's result synchronously.
        return ICocosBridgeHandle.sSetItem(msg);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject msg) {
        // Removes the entry named in the argument through the shared helper.
        ICocosBridgeHandle.sRemoveItem(msg);
    }

    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject msg) {
        // When the product ID starts with a decoded prefix and the reported notch height is 0, the
        // status bar height in dp is returned instead.
        double resule = ICocosBridgeHandle.sNotchHeight(getActivity());
        if (ConfigKeys.PRODUCT_ID.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (resule == 0) {
                return ScreenBitmapUtils.pxToDp(BarUtils.getStatusBarHeight());
            }
        }
        return resule;
    }

    @Override
    @JavascriptInterface
    public String userInfo(JSONObject jsonObject) {
        // Returns the shared helper's user info string synchronously.
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject msg) {
        // Returns consumeFirstRun's result, whose name suggests it changes stored state, so its
        // answer may differ on later calls.
        return AppSettings.getInstance().consumeFirstRun();
    }

    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject jsonObject) {
        // Download requests go to the shared helpers, which own the progress and file-list
        // replies.
        ICocosBridgeHandle.sDownloadApk(jsonObject);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject, completionHandler);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(jsonObject, handler);
    }

    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject obj) {
        // Delegates storing the argument to the shared helper and returns its string.
        return ICocosBridgeHandle.sSaveDateForCompress(obj);
    }

    @Override
    @JavascriptInterface
    public void vibrate(JSONObject obj) {
        // Vibration parameters are interpreted by the shared helper.
        ICocosBridgeHandle.sVibrate(obj);
    }

    @JavascriptInterface
    public String value(JSONObject obj) {
        // Joins a decoded prefix, the lowercased field and a decoded suffix, then returns the MD5
        // of that string in lowercase hex.
        String value = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        result += value.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return HashUtils.getStringMd5(result).toLowerCase();
    }


    @JavascriptInterface
    public void startPermissionRequest(JSONObject json) {
        // new Handler() binds to the calling thread's Looper, so the permission check runs later
        // on that thread's queue.
        Handler handler = new Handler();
        handler.post(() -> {
            MustCheckPermissionActivity.checkPermission();
        });
    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject json) {
        // Total duration recorded by UsageTimer, returned synchronously.
        return UsageTimer.getInstance().getTotalDuration();
    }

    @JavascriptInterface
    public boolean isSkipAd(JSONObject json) {
        // True when the app channel equals the skip-ad channel, or in test mode when a stored
        // property parses as true; Boolean.parseBoolean gives false for anything but "true" in any
        // case.
        return TextUtils.equals(ChannelUtil.getChannel(AppSystemUtils.getApplication()), ConfigKeys.SKIP_AD_CHANNEL) ||
                (ClientInfoProvider.isTestMode() && Boolean.parseBoolean(PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    @JavascriptInterface
    public void showCoverPageLoading(JSONObject json) {
        // The defaults let a bare call show a dialog that blocks back presses and has no arrow.
        if (getActivity() == null) return;
        String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean forbidBack = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        boolean showArrow = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The old dialog's dismiss is queued before the new one's creation, and both go through
        // ThreadUtils2, so the replacement happens in that order.
        if (coverPageLoadingDialog != null) {
            ThreadUtils2.runOnUiThread(() -> coverPageLoadingDialog.dismiss());
        }
        ThreadUtils2.runOnUiThread(() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), message, forbidBack, showArrow);
            coverPageLoadingDialog.show();
        });
    }

    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject msg) {
        // Dismisses the most recent cover dialog; the field is kept, so a second hide dismisses it
        // again.
        if (coverPageLoadingDialog != null) {
            ThreadUtils2.runOnUiThread(() -> coverPageLoadingDialog.dismiss());
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject json) {
        // Returns AppSettings' isCheckDone result directly.
        return AppSettings.getInstance().isCheckDone();
    }

    @JavascriptInterface
    public void logout(JSONObject msg) {
        // Reads the activity through the container directly, so the container must still be
        // attached.
        j.g(getContainer().getActivity());
    }

    /**
     * Only one page handler receives keyboard heights at a time; a new onInputHeight replaces it.
     */
    private CompletionHandler inputHeightHandler;

    @JavascriptInterface
    public void onInputHeight(JSONObject msg, CompletionHandler handler) {
        // The handler is stored before the listener is registered, so the first height change
        // already has a target.
        inputHeightHandler = handler;
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (inputHeightHandler != null) {


                    // Each change is sent as progress data, a decoded wrapper around the height in
                    // dp, and the navigation bar is hidden when the height reaches 0.
                    String callJS_FUNC = StringDecoder.decode(new byte[]{}, new byte[]{}) + ScreenBitmapUtils.pxToDp(height) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    inputHeightHandler.setProgressData(callJS_FUNC);
                    if (height == 0) {
                        BarUtils.setNavBarVisibility(getActivity(), false);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject msg) {
        // Unregisters the keyboard listener, then completes the stored handler with the current
        // height in pixels, not dp, and clears it so later changes are dropped.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            String callJS_FUNC = StringDecoder.decode(new byte[]{}, new byte[]{}) + KeyboardUtils.getSoftInputHeight(getActivity().getWindow());
            inputHeightHandler.complete(callJS_FUNC + StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject msg) {
        // The push info is parsed and reserialized, so only valid JSON is returned; null or
        // invalid text returns a decoded fallback.
        String res = RouterServices.getInstance().getPushService().getPushInfo();
        if (res != null) {
            try {
                JSONObject json = new JSONObject(res);
                return json.toString();
            } catch (Exception e) {

            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject jsonObject) {
        // Registers a listener whose two callbacks only log one message per type; nothing is sent
        // to the page.
        com.telmeno.core.gdtcore.apk.b.a(new com.telmeno.core.gdtcore.apk.a() {
            @Override
            public void a(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void b(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @JavascriptInterface
    public String et(JSONObject jsonObject) {
        // Returns an empty string when the text or IV is missing, when no account or AES key
        // exists, or when encryption throws.
        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String iv = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(iv)) {
            return "";
        }

        AccountInfo accountInfo = RouterServices.getInstance().getAccountService().getAccountInfo();
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.aesKey))
            return "";
        try {
            // Encrypts with the signed-in account's AES key and the IV supplied by the page.
            return AesUtils.encrypt(text, accountInfo.aesKey, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String dt(JSONObject jsonObject) {
        // Decrypts with the same key source as et, so text encrypted by et under one account can
        // be read back only while that account's key is present.
        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String iv = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(iv)) {
            return "";
        }

        AccountInfo accountInfo = RouterServices.getInstance().getAccountService().getAccountInfo();
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.aesKey))
            return "";
        try {
            return AesUtils.decrypt(text, accountInfo.aesKey, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject jsonObject) {
        // Resolves an activity from the stored context with ActivityUtils and asks the main
        // service to show package info there.
        RouterServices.getInstance().getMainService().showPackageInfo(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void trackMGet(JSONObject object) {
        if (object == null)
            return;
        // Logs the request, then offers it to the feed loader first; the video manager is asked
        // only if the feed loader is missing or returns false.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());

        if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.trackGet(object)) {

        } else {
            if (mVideoAdSupport != null && mVideoAdSupport.trackGet(object)) {

            } else {

            }
        }
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject object) {
        if (object == null)
            return;
        // Same order as trackMGet: the feed loader first, then the video manager.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());

        if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.trackPrepare(object)) {

        } else {
            if (mVideoAdSupport != null && mVideoAdSupport.trackPrepare(object)) {

            } else {

            }
        }
    }


    @JavascriptInterface
    public void enterMainPage(JSONObject msg) {
        // Reports a statistics stage, then requests an update check with -2.
        StatisticsReporter.reportStage6();

        VersionSync.INSTANCE.fetchUpdate(-2);
    }


    @JavascriptInterface
    public void enableLightStatusBar(JSONObject jsonObject) {
        // A missing activity returns at once; the activity is fetched again inside the UI
        // runnable.
        if (getActivity() == null) return;
        ThreadUtils2.runOnUiThread(() -> StatusBarUtil.setLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject jsonObject) {
        if (getActivity() == null) return;
        // Clears the light status bar style on the UI thread, if an activity is present.
        ThreadUtils2.runOnUiThread(() -> StatusBarUtil.clearLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject jsonObject) {
        // Reads the style synchronously; the activity may be null here.
        return StatusBarUtil.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public void zxggzt(JSONObject obj, CompletionHandler handler) {
        // The stored value is read on a pooled thread and sent back to the page under a decoded
        // key.
        CachedThreadExecutor.getInstance().execute(() -> {
            String result = MmkvStore.loadValue();
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            handler.complete(object.toString());
        });
    }

    @JavascriptInterface
    public void cocosMainPageReady(JSONObject schemeObj) {
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject msg) throws JSONException {
        // Always answers with an empty status string.
        return "";
    }

    // Ad callback that adds the loaded ad's source info to its results before passing them to the page
    abstract class AdSupportCallback implements AdCallback {
        /**
         * Set after the loader returns the worker; fillAdInfo adds nothing while it is null.
         */
        protected AdWorker adWorker;

        @Override
        public void call(String body) {
            // Incoming body strings are routed by AdCallback.dispatch, which presumably invokes
            // onAdReady or onAdState on this callback.
            AdCallback.dispatch(this, body);
        }

        public void setAdWorker(AdWorker adWorker) {
            this.adWorker = adWorker;
        }

        /**
         * Adds source info, sends the JSON as handler progress and also loads it into the page as
         * a script URL, so both listeners see the same object.
         */
        public void reportAdResult(JSONObject jsonObject, CompletionHandler handler) {
            fillAdInfo(jsonObject);
            handler.setProgressData(jsonObject.toString());
            DWebView webView = getWebView();
            if (webView != null) {
                String callJS_FUNC = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(callJS_FUNC);
                SensorsDataAutoTrackHelper.loadUrl2(webView, callJS_FUNC);
            }
        }

        public void fillAdInfo(JSONObject jsonObject) {
            // Adds nothing when no worker is set or its loader is missing; a missing source leaves
            // the SDK type null, and org.json drops keys that are put with a null value.
            if (adWorker != null) {
                AdLoader adLoader = adWorker.K();
                if (adLoader != null) {
                    AdSource adSource = adLoader.getSource();
                    String adSdkTypeName = null;
                    if (adSource != null) {
                        adSdkTypeName = adSource.getSourceType();
                    }
                    String positionId = adLoader.getPositionId();

                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSdkTypeName);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getAdInfo().d());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
