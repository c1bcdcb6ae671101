/*
 * Declares the calls that a Cocos script can make into the app through a dsbridge JavaScript
 * bridge, and supplies static helpers that carry out many of them. Each call receives its
 * arguments as a JSONObject whose field names come from StringDecoder. Results go back to the
 * script in one of two ways: as a returned string or boolean, or through a CompletionHandler for
 * asynchronous work such as downloads, dialogs and network checks. Storage helpers read and write
 * SpUtils under a decoded key prefix. Download helpers build a CreatorChain of steps and pass it
 * with a DownloadTask to DownloadManager.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppLauncher;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.DownloadListenerCreator;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateDownloadFactory;
import com.syvetor.business.download.update.UpdateFileCache;
import com.syvetor.business.download.update.UpdateFileStorage;
import com.syvetor.business.download.update.UpdateStepCreator;
import com.syvetor.business.utils.ActivityStackUtils;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CreatorChain;
import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.ThreadPool;
import unnamed.UiThreadUtils;
import unnamed.ServiceManager;

import wendu.dsbridge.CompletionHandler;

/**
 * Each abstract method takes the script's JSONObject as its argument; methods that also take a
 * CompletionHandler reply asynchronously, and the rest return their value directly.
 */
public interface ICocosBridgeHandle {
    /**
     * 判断是否关闭广告
     */
    boolean isCloseAd(JSONObject object);

    /**
     * cocos 加载广告sdk
     */
    void loadAdSdk(JSONObject object, CompletionHandler handler);

    void showAd(JSONObject object);

    /**
     * 广告加载
     */
    void loadAdView(JSONObject object);

    /**
     * 广告展示
     */
    void showAdView(JSONObject object);

    /**
     * 原生view广告 隐藏
     */
    void hideAdView(JSONObject object);

    /**
     * 隐藏加载动画
     */
    void hideLoading(JSONObject object);

    /**
     * 展示加载中动画 (可传图片url来展示进行中状态 )
     */
    void showLoading(JSONObject object);

    /**
     * 获取刘海屏高度
     */
    double notchHeight(JSONObject object);

    /**
     * 监听返回按钮
     */
    void enableOnBackpressed(JSONObject object);

    /**
     * 监听js onResume 和 onPause 事件
     */
    void enableOnResumeOnPause(JSONObject object);

    /**
     * 关闭当前模块界面
     */
    void close(JSONObject object);

    void toast(JSONObject object);

    /**
     * 请求路由跳转
     */
    void launch(JSONObject object);

    String getPheadString(JSONObject object);

    String userInfo(JSONObject object);

    String getItem(JSONObject object);

    boolean setItem(JSONObject object);

    void removeItem(JSONObject object);

    /**
     * 下载Apk文件  ( 该方法，js不需要返回)
     */
    void downloadApk(JSONObject object);

    /**
     * 下载Apk文件  ( 通过callback反馈当前进度信息给js)
     */
    void downloadApkByProgressRate(JSONObject object, CompletionHandler handler);

    /**
     * APK文件，如果已下载完成，返回列表给js，文件在下载路径下
     */
    void downloadedApkFileList(JSONObject object, CompletionHandler handler);

    /**
     * 使用浏览器跳转url
     */
    void openByBrowser(JSONObject object, CompletionHandler handler);

    /**
     * 查看该apk是否安装
     */
    boolean isAppInstall(JSONObject object);

    /**
     * 获取启动状态
     */
    void getLaunchStatus(JSONObject object, CompletionHandler handler);

    /**
     * 显示无网络连接弹窗
     */
    void showNoNetworkDialog(JSONObject object, CompletionHandler handler);

    /**
     * 获取网络状态
     */
    String getNetworkState(JSONObject object);

    /**
     * 获取网络状态 。 网络变化回调
     */
    void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler handler);

    /**
     * 压缩字符串存储
     */
    String saveDateForCompress(JSONObject object);

    /**
     * 震动
     */
    void vibrate(JSONObject object);

    /**
     * Completes the handler with an empty JSON object ("{}") only when the dialog service invokes
     * its callback, so the script's call stays pending until then.
     */
    static void sShowNoNetworkDialog(Context context, CompletionHandler handler) {
        ServiceManager.getInstance().getDialogService().showNoNetworkDialog(context, () -> {
            JSONObject callbackData = new JSONObject();
            handler.complete(callbackData.toString());
        });
    }

    /**
     * 使用浏览器打开url
     */
    static void sOpenByBrowser(Context context, JSONObject object, CompletionHandler handler) {
        // optString yields an empty string when the field is absent, and that empty URL is still
        // passed to AppLauncher.openUrl.
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject callbackData = new JSONObject();
        try {
            // The boolean returned by AppLauncher.openUrl is reported under a decoded key, so the
            // script can tell whether a browser accepted the URL.
            if (AppLauncher.openUrl(context, url)) {
                callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the handler is completed even if writing the result threw a
        // JSONException.
        handler.complete(callbackData.toString());
    }

    /**
     * 获取网络状态
     */
    static String sGetNetworkState() {
        // Stays empty when there is no connection or the type matches no listed case, so the
        // script then receives an empty value.
        String mobile = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_ETHERNET:
                    mobile = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    mobile = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    mobile = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    mobile = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    mobile = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    mobile = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    break;
            }
        }
        // The result is a one-field JSON string holding the label chosen above.
        JSONObject callbackData = new JSONObject();
        try {
            callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callbackData.toString();
    }

    /**
     * 弹出toast
     */
    static void sTosat(JSONObject object) {
        // Returns silently on a null object or empty text, so nothing is shown in either case.
        if (object == null) return;
        String text = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) return;
        // The toast is posted to the UI thread because bridge calls can arrive on another thread.
        UiThreadUtils.runOnUiThread(() -> {
            ToastUtils.makeText(AppSystemUtils.getApplication(), text, 0).show();
        });
    }

    /**
     * 跳转路由传参
     */
    static void sLaunch(JSONObject object, NavCallback callback) {
        // A null object or an empty router string makes this a no-op.
        if (object == null) return;
        String router = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean needCall = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(router)) return;
        try {
            Postcard build = ARouter.getInstance().build(Uri.parse(router));
            // With the flag set, navigation runs with a null context and the caller's NavCallback;
            // otherwise it runs without a callback, and any exception from parsing or routing is
            // only printed.
            if (needCall) build.navigation(null, callback);
            else build.navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String sGetItem(JSONObject object) {
        String key = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second field is the fallback returned when nothing is stored; if that field is
        // missing the fallback is an empty string.
        String value = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The stored key is a decoded prefix followed by the script's key.
        return SpUtils.getInstance(AppSystemUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
    }

    static boolean sSetItem(JSONObject object) {
        String key = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpUtils spUtil = SpUtils.getInstance(AppSystemUtils.getApplication());
        spUtil.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        // Returns the result of SpUtils.commit, so the script learns whether the write was
        // persisted.
        return spUtil.commit();
    }

    static void sRemoveItem(JSONObject object) {
        SpUtils spUtil = SpUtils.getInstance(AppSystemUtils.getApplication());
        String key = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The key is built as a decoded prefix plus the script's key, and the removal is committed
        // at once.
        spUtil.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key).commit();
    }

    /**
     * js小动画显示
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog dialog, JSONObject object) {
        // Reuses the caller's dialog when one is passed in; otherwise it creates a dialog on the
        // Activity behind the context, or on the top Activity of the stack if the context has
        // none.
        if (dialog == null) {
            Activity activityByContext = ActivityUtils.getActivityByContext(context);
            if (activityByContext == null) {
                activityByContext = ActivityStackUtils.getInstance().getTopActivity();
            }

            if (activityByContext != null) {
                dialog = new LoadingV2Dialog(activityByContext);
            }
        }
        // If no Activity was found, dialog is still null; nothing is shown and null is returned.
        if (dialog != null) {
            // Image URL and cancelable flag are set only when an object is given; the defaults are
            // an empty URL and not cancelable.
            if (object != null) {
                String img = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean flag = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                dialog.setImageUrl(img);
                dialog.setCancelable(flag);
            }
            dialog.show();
        }
        // The dialog is returned so the caller can keep it, pass it back on the next call to avoid
        // building a new one, and later hand it to sHideLoading.
        return dialog;
    }

    /**
     * js小动画隐藏
     */
    static void sHideLoading(LoadingV2Dialog dialog) {
        // A null dialog, for example when no Activity was available, is simply ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 刘海屏高度
     */
    static double sNotchHeight(Activity activity) {
        // Reports the status-bar height converted from px to dp, and only on notched screens;
        // other screens report 0.
        return ScreenBitmapUtils.pxToDp(NotchUtils.hasNotch(activity) ? NotchUtils.getStatusBarHeight(activity) : 0);
    }

    static String sUserInfo() {
        // Serializes the user-service object with fastjson; its fields decide the JSON shape the
        // script sees.
        return JSON.toJSONString(ServiceManager.getInstance().getUserService().getUserInfo());
    }

    static void sDownloadApk(JSONObject object) {
        // The flag defaults to false; when true, the download step is left out of the chain below.
        boolean exist = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Without a name, the current time in milliseconds becomes the file name.
        String name = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadTask task = new DownloadTask();
        task.setExist(exist);
        task.setUrl(url);
        task.setFileName(name);

        final CreatorChain callback = CreatorChain.create();
        callback.add(new UpdateFileStorage());
        // The chain always contains storage, notification-install and step creators; the download
        // factory sits between storage and notification only when the file is not marked as
        // existing.
        if (!exist) {
            callback.add(new UpdateDownloadFactory());
        }
        callback.add(new NotificationInstallCreator());
        callback.add(new UpdateStepCreator());
        DownloadManager.getInstance().start(task, callback);
    }

    static boolean sIsAppinstall(JSONObject object) {
        // The value read here is passed to AppUtils2.isAppInstalled as a package name; a null
        // object or empty value gives false.
        if (object == null) return false;
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String packageName = url;
        return AppUtils2.isAppInstalled(AppSystemUtils.getApplication(), packageName);
    }

    static void sDownloadApkByProgressRate(JSONObject object, CompletionHandler handler) {
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The file name defaults to the URL itself, and the directory defaults to a decoded path.
        String fname = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String dirPath = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // With an empty URL nothing starts and the handler is never called.
        if (!TextUtils.isEmpty(url)) {
            DownloadTask task = new DownloadTask();
            task.setExist(false);
            task.setUrl(url);
            task.setFileName(fname);
            final CreatorChain callback = CreatorChain.create();
            // This chain has no storage, download-factory or notification creators; it uses a
            // cache directory, step creator and a listener that relays events to the script.
            callback.add(new UpdateFileCache(dirPath));
            callback.add(new UpdateStepCreator());
            // Start and progress go through setProgressData, which keeps the script's call open;
            // complete and error go through complete, which ends it. The status values are 0 for
            // start, 1 for progress, 2 for complete and -1 for error.
            callback.add(new DownloadListenerCreator(new DownloadListener() {
                @Override
                public void onStart() {
                    JSONObject callbackData = new JSONObject();
                    try {
                        callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(callbackData.toString());
                }

                @Override
                public void onComplete(File file) {
                    JSONObject callbackData = new JSONObject();
                    try {
                        callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(callbackData.toString());
                }

                @Override
                public void onProgress(long progress, long max) {
                    JSONObject callbackData = new JSONObject();
                    // For example, progress 50 and max 200 give a rate of 0.25, and 25.0 is passed
                    // to the decoded format string. A positive progress with max 0 gives infinity,
                    // which takes the rate > 1 branch.
                    double rate = (double) progress / max;
                    String process = "";
                    // A rate above 1, meaning more bytes than the reported maximum, is replaced by
                    // a fixed decoded string instead of a percentage.
                    if (rate > 1) {
                        process = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        process = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rate * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    try {
                        // Raw byte counts are sent next to the formatted text, so the script can
                        // compute its own percentage.
                        callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                        callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), max);
                        callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), process);
                        callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(callbackData.toString());
                }

                @Override
                public void onError(Throwable e) {
                    JSONObject callbackData = new JSONObject();
                    try {
                        callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    handler.complete(callbackData.toString());
                }
            }));
            DownloadManager.getInstance().start(task, callback);
        }
    }

    static void sDownloadApkFile(JSONObject object, CompletionHandler handler) {
        JSONArray jsonArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or non-array field returns without calling the handler.
        if (jsonArray == null) {
            return;
        }
        // The length is read before the work is handed to the pool; the scan itself runs on a
        // ThreadPool thread, so file access stays off the calling thread.
        int length = jsonArray.length();
        ThreadPool.getInstance().execute(() -> {
            try {
                JSONArray list = new JSONArray();
                for (int i = 0; i < length; i++) {
                    JSONObject js = jsonArray.getJSONObject(i);
                    String url = js.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    String name = js.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    String dirPath = js.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each entry's cache folder is listed; listFiles returns null for a folder
                    // that is absent or unreadable, and that entry is skipped.
                    File base = UpdateFileCache.getCacheFile(dirPath);
                    File[] fs = base.listFiles();
                    if (fs != null) {
                        for (File f : fs) {
                            // The first regular file whose name equals the APK form of the entry's
                            // name ends the search, whether or not it passes the validity check.
                            if (f.getName().equals(UpdateFileCache.toApkFileName(name)) && !f.isDirectory()) {
                                boolean installed = AppUtils2.isApkValid(AppSystemUtils.getApplication(), f.getAbsolutePath());
                                if (installed) {
                                    // The script's own entry object is echoed back, not the file
                                    // path, so the script can match results to its request.
                                    list.put(js);
                                }
                                break;
                            }
                        }
                    }
                }
                JSONObject callbackData = new JSONObject();
                callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), list);
                handler.complete(callbackData.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    static String sSaveDateForCompress(JSONObject object) {
        try {
            // The timestamp is written into the caller's object itself, so the caller sees the
            // added field afterwards.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] encodeByte = CompressUtils.compress(object.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            return new String(Base64.encode(encodeByte, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when compression or encoding failed; the script then gets plain JSON text
        // instead of Base64.
        return object.toString();
    }

    static void sVibrate(JSONObject object) {
        // Defaults to 500, which Vibrator.vibrate(long) treats as milliseconds.
        int vibratorTime = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vib = (Vibrator) AppSystemUtils.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Falls back to looking up the service by class when the lookup by name returns null.
        if (vib == null) vib = AppSystemUtils.getApplication().getSystemService(Vibrator.class);
        // Devices without vibration hardware are skipped, so the call does nothing there.
        if (vib.hasVibrator()) {
            vib.vibrate(vibratorTime);
        }
    }

}
