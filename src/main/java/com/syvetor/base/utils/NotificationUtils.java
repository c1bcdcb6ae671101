/*
 * Reports whether the app may post notifications and whether one channel is switched on, using the
 * check each platform level supports, and opens a settings screen where the user can change this.
 * isNotificationEnabled picks one of three checks by SDK level, and only its API 19–23 branch
 * reads the two decoded static names through reflection. openSettingsPage builds one intent chosen
 * first by device model and then by SDK level. If that intent cannot start, it falls back to the
 * app details screen. invokeSystemServiceMethod looks up a service, a class and a no-argument
 * method by decoded names and calls that method, swallowing any failure.
 */
package com.syvetor.base.utils;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * Name of the AppOpsManager method called reflectively with (op, uid, package) in the API
     * 19–23 branch; it is decoded once, when the class loads.
     */
    private static final String checkMethodName = decode(new byte[]{}, new byte[]{});
    /**
     * Name of a static AppOpsManager field whose int value is passed as the op code to that
     * reflective check.
     */
    private static final String opFieldName = decode(new byte[]{}, new byte[]{});

    /**
     * 判断通知权限是否开启
     */
    public static boolean isNotificationEnabled(Context context) {

        // 步骤一：如果 Android 4.4 以下，默认开启通知
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        }

        // 步骤二：如果 Android 4.4 - Android 7.0，通过反射调用 AppOpsManager 的方法检查
        if (Build.VERSION.SDK_INT < 24) {
            // The service name is decoded at call time, and the cast assumes the returned service
            // is an AppOpsManager.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
                Method checkMethod = appOpsManagerClass.getMethod(checkMethodName, int.class, int.class, String.class);
                Field opValue = appOpsManagerClass.getDeclaredField(opFieldName);
                // The field is static, so Field.get ignores its argument and Integer.class serves
                // only as a placeholder object.
                int value = (int) opValue.get(Integer.class);
                // 返回值为 MODE_ALLOWED 时表示已开启
                return (int) checkMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                // Any failure counts as "disabled", never "enabled": a missing method or field, a
                // wrong type or an exception inside the invoked method.
                e.printStackTrace();
                return false;
            }
        }

        // 步骤三：Android 7.0以上版本，调用`NotificationManagerCompat#areNotificationsEnabled`方法检查是否开启通知
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 判断推送渠道权限是否开启
     *
     * @param context   上下文
     * @param channelId 渠道 ID
     */
    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        // 如果是 Android 8.0 以上，判断渠道权限是否开启
        // 渠道尚未创建时，其通知不会显示
        NotificationChannel channel = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? null
                : ((NotificationManager) context.getSystemService(decode(new byte[]{}, new byte[]{})))
                .getNotificationChannel(channelId);
        // Below O there are no channels, so the answer is true. On O and later, a channel that was
        // never created gives null and so false, and a channel set to IMPORTANCE_NONE is also
        // false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;

    }

    /**
     * 打开设置页，失败时打开应用详情设置页
     *
     * @param context 上下文
     */
    public static void openSettingsPage(final Context context) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the context passed in may be an application context rather
        // than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model match is checked before any SDK level, so on that model the URI branch is used
        // whatever the platform version.
        if (isTargetModel()) {
            intent.setAction(decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the target screen gets the package name and uid as extras instead of
            // a data URI.
            intent.setAction(decode(new byte[]{}, new byte[]{}));
            intent.putExtra(decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // LOLLIPOP is 21 and the branch above already took 26 and up, so this branch covers
            // levels 22–25; for example, level 23 on another model lands here.
            intent.setAction(decode(new byte[]{}, new byte[]{}));
            intent.putExtra(decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            // Level 21 and below use a data URI built from a decoded scheme and the package name.
            intent.setAction(decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        try {
            // If no activity handles the chosen intent, startActivity throws, and the catch block
            // opens the app details screen instead.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback call sits outside any try, so a failure here reaches the caller.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }

    }

    /**
     * 是否为特定机型
     */
    public static boolean isTargetModel() {
        // Exact, case-sensitive comparison of Build.MODEL with one decoded model string.
        return decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }

    /**
     * 通过反射调用系统服务的无参方法
     */
    public static void invokeSystemServiceMethod(final Context context) {
        // Returns quietly when the decoded service name yields no service.
        Object service = context.getSystemService(decode(new byte[]{}, new byte[]{}));
        if (service == null) return;
        try {
            Class<?> serviceClass = Class.forName(decode(new byte[]{}, new byte[]{}));
            Method method;
            // Levels 16 and below use one decoded method name and later levels use another; both
            // are looked up with no parameters.
            if (Build.VERSION.SDK_INT <= 16) {
                method = serviceClass.getMethod(decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(decode(new byte[]{}, new byte[]{}));
            }
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception ex) {
            // Every reflection or invocation failure is only printed, so the caller cannot tell
            // whether the call took effect.
            ex.printStackTrace();
        }
    }
}
