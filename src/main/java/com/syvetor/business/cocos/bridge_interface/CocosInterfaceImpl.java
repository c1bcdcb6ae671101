/*
 * Serves the game script's bridge calls for one game page: ads, network state, dialogs, key-value
 * storage, APK downloads, analytics, navigation and page lifecycle flags. Most methods delegate to
 * static helpers on ICocosBridgeHandle, and UI work is posted to the main thread through
 * ThreadUtils2. Ad results return to the script as script text run by the cocos service on the
 * page's GL thread. Each ad helper is created lazily by its load call, so show or hide calls made
 * before a load do nothing; destroy releases whichever helpers exist.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdLoader;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClientInfoProvider;
import unnamed.GamePage;
import unnamed.RefreshEvent;
import unnamed.RouterServices;
import unnamed.ThreadUtils2;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends GameBridgeBase implements ICocosBridgeHandle {

    /**
     * Resolved once when the bridge is constructed and reused for every script callback.
     */
    private final ICocosService cocosService = RouterServices.getInstance().getCocosService();

    /**
     * Created by the first loadAdView and used afterwards by showAdView and hideAdView.
     */
    private FeedAdLoader mFeedAdDisplaySupport;
    /**
     * Created by the first loadAdSdk and used afterwards by showAd.
     */
    private FeedAdManager mVideoAdSupport;

    /**
     * Passed back into sShowLoading and replaced by its result; hideLoading hands the stored
     * instance to sHideLoading.
     */
    private LoadingV2Dialog loadingV2Dialog;

    public CocosInterfaceImpl(GamePage page) {
        super(page);
    }


    @Override
    public String getPheadString(JSONObject test) {
        // Ignores its argument and returns device info, built from the application context, as a
        // JSON string.
        return NetParams.buildDeviceInfo(AppSystemUtils.getApplication(), true).toString();
    }

    public String getHost(JSONObject jsonObject) {
        return NetParams.getBaseUrl(ClientInfoProvider.getServerEnv());
    }

    @Override
    public void loadAdView(JSONObject values) {
        // mGamePage comes from GameBridgeBase; a null page or payload drops the request.
        if (values == null || mGamePage == null) {
            return;
        }
        ThreadUtils2.runOnUiThread(() -> {
            // The loader is built on the UI thread from the page's ad container view.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdLoader(mGamePage.getAdContainer(), getActivity());
            }
            try {
                // The loader's result text is wrapped in decoded script text and run on the GL
                // thread, or dropped if the page is gone by then. Exceptions from the load are
                // swallowed, so the script gets no result for a failed load.
                mFeedAdDisplaySupport.loadAd(values, (bodyString) -> {
                    if (mGamePage == null) {
                        return;
                    }
                    mGamePage.runOnGLThread(() -> {
                        cocosService.runScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + bodyString + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });
                });
            } catch (Exception e) {
                //ignore
            }
        });
    }

    @Override
    public void showAdView(JSONObject values) {
        // Before any loadAdView the loader is null, so this does nothing.
        if (mFeedAdDisplaySupport == null || values == null) {
            return;
        }
        ThreadUtils2.runOnUiThread(() -> {
            mFeedAdDisplaySupport.updateLayout(values);
        });
    }

    @Override
    public void hideAdView(JSONObject adJSON) {
        if (mFeedAdDisplaySupport == null || adJSON == null) {
            return;
        }
        ThreadUtils2.runOnUiThread(() -> {
            try {
                // The payload is handed to the loader's showAd; exceptions are printed and
                // otherwise ignored.
                mFeedAdDisplaySupport.showAd(adJSON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public void loadAdSdk(JSONObject values, CompletionHandler callback) {
        // Needs a live activity, because the manager is built from it.
        if (getActivity() == null) {
            return;
        }
        if (values == null) {
            return;
        }
        ThreadUtils2.runOnUiThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdManager(getActivity());
            }
            try {
                // As in loadAdView, results are run as script on the GL thread and dropped if the
                // page is gone; JSONException from the load is swallowed.
                mVideoAdSupport.loadAd(values, (bodyString) -> {
                    if (mGamePage == null) {
                        return;
                    }
                    mGamePage.runOnGLThread(() -> {
                        cocosService.runScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + bodyString + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });
                });
            } catch (JSONException e) {
                //ignore
            }
        });
    }


    @Override
    public void showAd(JSONObject adJSON) {
        // Works only after loadAdSdk has created the manager.
        if (mVideoAdSupport == null || adJSON == null) {
            return;
        }
        ThreadUtils2.runOnUiThread(() -> {
            try {
                mVideoAdSupport.showAd(adJSON);
            } catch (JSONException e) {

            }
        });
    }

    @Override
    public String getNetworkState(JSONObject json) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject json, CompletionHandler handler) {
        // Gives the same state as getNetworkState, but through the completion handler for
        // asynchronous callers.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject jsonData, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), jsonData, handler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject jsonData, CompletionHandler handler) {
        ThreadUtils2.runOnUiThread(() -> {
            ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler);
        });
    }

    @Override
    public void getLaunchStatus(JSONObject jsonData, CompletionHandler handler) {
        // The handler travels inside a RefreshEvent on the default EventBus, and completing it is
        // left to that event's subscribers.
        EventBus.getDefault().post(new RefreshEvent(handler));
    }

    @Override
    public void close(JSONObject obj) {
        // Finishing the activity is posted to the UI thread.
        ThreadUtils2.runOnUiThread(() -> mGamePage.getActivity().finish());
    }


    @Override
    public void enableOnBackpressed(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // A missing key gives false.
        boolean enable = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.postOnUiThread(() -> {
            mGamePage.enableOnBackPressed(enable);
        }, false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // A missing key gives false here as well.
        boolean enable = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.postOnUiThread(() -> {
            mGamePage.callbackWhenResumAndPause(enable);
        }, false);
    }

    @Override
    public boolean isAppInstall(JSONObject obj) {
        return ICocosBridgeHandle.sIsAppinstall(obj);
    }

    @Override
    public void toast(JSONObject obj) {
        ICocosBridgeHandle.sTosat(obj);
    }

    @Override
    public void launch(JSONObject obj) {
        ICocosBridgeHandle.sLaunch(obj, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Once navigation reaches its target, this page finishes its activity through
                // close.
                close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject jsonData) {
        ThreadUtils2.runOnUiThread(() -> {
            // The previously stored dialog, null before the first call, is passed in and replaced
            // by the one returned.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, jsonData);
        });
    }

    @Override
    public void hideLoading(JSONObject jsonObject) {
        ThreadUtils2.runOnUiThread(() -> {
            // If showLoading has not run yet, the dialog passed here is null.
            ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
        });
    }

    @Override
    public String getItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetItem(jsonObject);
    }

    @Override
    public boolean setItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSetItem(jsonObject);
    }


    @Override
    public void removeItem(JSONObject jsonObject) {
        ICocosBridgeHandle.sRemoveItem(jsonObject);
    }

    @Override
    public double notchHeight(JSONObject jsonObject) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }


    @Override
    public String userInfo(JSONObject jsonObject) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        // The answer comes from AppSettings.consumeFirstRun, not from the payload.
        return AppSettings.getInstance().consumeFirstRun();
    }

    @Override
    public void downloadApk(JSONObject jsonObject) {
        ICocosBridgeHandle.sDownloadApk(jsonObject);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject, handler);
    }


    @Override
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(jsonObject, handler);
    }


    public void track(JSONObject jsonObject) {
        // Event name and properties are read under two decoded keys; with a key missing, optString
        // gives an empty string and optJSONObject gives null.
        SensorsDataAPI.sharedInstance().track(
                jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    @Override
    public String saveDateForCompress(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSaveDateForCompress(jsonObject);
    }

    @Override
    public void vibrate(JSONObject jsonObject) {
        ICocosBridgeHandle.sVibrate(jsonObject);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each ad helper that was created is destroyed; helpers that
        // were never loaded stay null and are skipped.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }
        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }

    }
}
