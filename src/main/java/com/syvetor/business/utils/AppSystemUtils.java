/*
 * Static helpers built around the app's Application instance, which is fetched through the router
 * services. They check runtime permissions, with a debug-mode override read from a property store,
 * and show permission rationale and confirmation dialogs. They also launch the app-settings screen
 * or an APK install intent, list the labels of user-installed apps, read device identifiers and
 * keep a persistent random device id. The four has* checks all go through isPermissionGranted, and
 * the confirm dialog's positive button leads to openAppSettings. getDeviceUuid generates its id
 * with generateRandomId only when none is stored yet.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.ClientInfoProvider;
import unnamed.RouterServices;

public class AppSystemUtils {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private AppSystemUtils() {

    }

    /**
     * The Application comes from the router's app router, and helpers here that need a context
     * without taking one (openAppSettings, getDeviceUuid, the has* checks) use it.
     */
    public static Application getApplication() {
        return RouterServices.getInstance().getAppRouter().getApplication();
    }

    /**
     * Passes the application context and a decoded permission name to isPermissionGranted, so the
     * result is also subject to the debug-mode override there.
     */
    public static boolean hasLocationPermission() {
        return isPermissionGranted(getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasCameraPermission() {
        return isPermissionGranted(getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhonePermission(Context context) {
        return isPermissionGranted(getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasStoragePermission() {
        return isPermissionGranted(getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * In debug mode the permission is matched against four decoded names, and a match reads a
     * stored value from PropertyStore under a decoded key with a decoded default. A value equal to
     * the first decoded marker forces true, one equal to the second forces false, and any other
     * value falls through to the real platform check.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (ClientInfoProvider.isDebugMode()) {
            // a stored override value may force the result
            String result = "";
            if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
                return false;
            }
        }
        // Outside debug mode this platform check is the only path taken.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The positive button calls shouldRequest.again(true) so PermissionUtils repeats the request,
     * and the negative one calls again(false) to abandon it; both buttons also report the click to
     * Sensors Data tracking.
     */
    public static void showRationaleDialog(Activity activity, String text,
                                           final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(text)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

    /**
     * Same dialog as showConfirmDialog but never finishes the activity; its positive button still
     * opens the app settings.
     */
    public static void showMessageDialog(Context context, String text) {
        showConfirmDialog(context, text, false);
    }

    /**
     * Both buttons dismiss the dialog and, when finishActivity is set, finish the Activity
     * resolved from context; that step is skipped if no Activity backs the context. Only the
     * positive button goes on to open app settings.
     */
    public static void showConfirmDialog(final Context context, String text, final boolean finishActivity) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        alertDialog.setMessage(text);
        alertDialog.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (null != activity) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        alertDialog.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Finishing first is harmless for the settings launch, because openAppSettings
                // starts from the application context in a new task rather than from this
                // activity.
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (null != activity) {
                        activity.finish();
                    }
                }
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Not cancelable, so back or an outside touch cannot close it and the user must choose one
        // of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The intent data is a decoded prefix followed by this app's package name.
     */
    public static void openAppSettings() {
        Context context = getApplication();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // Required because the activity is started from the Application context rather than an
        // Activity, and Android needs a new task in that case.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * FileUriUtils attaches the file and a decoded type string to the intent; startActivitySafely
     * launches it from the given context.
     */
    public static void installApk(String apkPath, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(apkPath);
        FileUriUtils.setFileIntentData(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}),
                apkFile, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    /**
     * 获取用户应用的名称对应关系 {@code packageName}:{@code appName}
     *
     * @param context android Context
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        // A null context yields an empty map rather than null.
        Map<String, String> userApps = new HashMap<String, String>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfo = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfo.size(); i++) {
                PackageInfo pak = packageInfo.get(i);
                // 判断是否为系统预装的软件
                if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = pak.packageName;
                    CharSequence label = packageManager.getApplicationLabel(packageInfo.get(i).applicationInfo);
                    // An app whose label equals its package name, such as label "com.example.x"
                    // for package "com.example.x", is left out of the map.
                    if (!label.equals(packageName)) { // 仅保存label不等于packageName的应用名称
                        userApps.put(packageName, String.valueOf(label));
                    }
                }
            }
        }
        return userApps;
    }

    /**
     * 获取设备唯一标识码和mac地址
     *
     * @param context android Context
     * @return {@code code[0]} 设备唯一标识, {@code code[1]} mac地址
     */
    public static String[] getDeviceIdAndMac(Context context) {
        // Both entries stay null for a null context. If getMac throws after getDeviceId succeeded,
        // code[0] is kept while code[1] stays null.
        String[] code = new String[2];
        if (context != null) {
            try {
                code[0] = DeviceConfig.getDeviceId(context);
                code[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
                // ignore
            }
        }
        return code;
    }

    /**
     * 获取设备uuid
     */
    public static String getDeviceUuid() {
        // The id is created lazily and stored in user prefs under a decoded key, so later calls
        // return the same value.
        SpUtils sp = SpUtils.openUserPrefs(AppSystemUtils.getApplication());
        String uuid = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateRandomId();
            sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
            // The write is asynchronous, so the method returns the new id without waiting for it
            // to be persisted.
            sp.commitAsync();
        }
        return uuid;
    }

    /**
     * Concatenates the current time in milliseconds with five random digits from 0 to 9. For
     * example, 1234567890123 and the digits 4,8,2,1,3 give "123456789012348213", which is 18
     * characters when the millisecond value has 13 digits.
     */
    private static String generateRandomId() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
