/*
 * Static helpers over PackageManager, ActivityManager and NotificationManager: they check another
 * app's install state, version, icon and label, start activities, show a short-lived notification,
 * and inspect or raise this app's tasks and process. The methods share no state. Most of them
 * catch exceptions and report failure as false, null, zero or an empty string. The task and
 * process helpers let errors from the system services propagate.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;


public class AppUtils2 {

    /**
     * Returns true only when getPackageInfo finds the package; a lookup that throws for a missing
     * package leaves packageInfo null and gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {

        }
        if (packageInfo == null) {
            return false;
        }
        return true;
    }

    /**
     * Any failure, whether in the launch intent lookup or in startActivity, is printed and turned
     * into false.
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean flag;
        Intent intent;
        try {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            flag = true;
        } catch (Exception exception) {
            exception.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean flag;
        try {
            if (!(context instanceof Activity)) {
                // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which a context that is not an
                // Activity needs in order to start an activity; the flag is added to the caller's
                // own intent object.
                intent.addFlags(0x10000000);
            }
            context.startActivity(intent);
            flag = true;
        } catch (Exception exception) {
            exception.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 显示一条通知，一定时间后并删除
     * @param id        图标
     * @param context   context
     * @param title     通知标题
     * @param text      通知内容
     */
    public static void showNotification(final int id, final Context context, String title, String text) {
        // Posts with the app name as tag and the fixed id 65670, so each call replaces the
        // previous notification, and cancel must pass that same tag and id to remove it. Any
        // failure here is dropped silently.
        try {
            final NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(id)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String appName = context.getString(R.string.app_name);
            manager.notify(appName, 65670, notification);
            // Reports the same notify call (manager, tag, id, notification) to the analytics push
            // tracker.
            PushAutoTrackHelper.onNotify(manager, appName, 65670, notification);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The worker thread waits 2000 ms, and it still cancels right away if the
                        // sleep is interrupted.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    manager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();

        } catch (Exception e) {

        }
    }

    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            // Stays 0 when the package is missing or the lookup fails.
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            // Stays an empty string when the lookup throws.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getDeviceInfo(Context context) {
        return unnamed.AppUtils2.getProcessName(context);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            // A missing package or a failed icon load leaves icon null, the same result as a null
            // context or an empty name.
            ApplicationInfo ap = pm.getApplicationInfo(packageName, 0);
            icon = ap.loadIcon(pm);
        } catch (Exception e) {

        }
        return icon;
    }

    public static String getAppLabel(Context context, String packageName) {
        // Any exception, including one from a null context or an unknown package, yields null
        // instead of a label.
        try {
            final PackageManager pm = context.getPackageManager();
            final ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            return applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 返回本应用所在任务的顶部Activity类名，找不到时取第一个任务
     */
    public static String getTopActivityClassName(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first 10 running tasks are searched, and a task counts as this app's when
        // either its top or its base activity belongs to this package. Null is returned when the
        // list is null or empty.
        final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(10);
        final String currentPackageName = context.getPackageName();
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }
        int length = tasks.size();
        int index = 0;
        for (int i = 0; i < length; i++) {
            final ActivityManager.RunningTaskInfo taskInfo = tasks.get(i);
            if (taskInfo.topActivity.getPackageName().equals(currentPackageName)
                    || taskInfo.baseActivity.getPackageName().equals(currentPackageName)) {
                index = i;
                break;
            }
        }
        return tasks.get(index).topActivity.getClassName();
    }

    public static boolean isAppRunningInTasks(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Searches up to 50 tasks and checks only each task's top activity, unlike
        // getTopActivityClassName, which also accepts a matching base activity.
        final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(50);
        for (final ActivityManager.RunningTaskInfo runningTaskInfo : tasks) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void bringAppToFront(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(50);
        for (final ActivityManager.RunningTaskInfo runningTaskInfo : tasks) {
            final String packageName = context.getPackageName();
            if (runningTaskInfo.topActivity.getPackageName().equals(packageName)) {
                // Moves the first task whose top activity is from this package to the front, with
                // no flags; if no task matches, nothing happens.
                activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                return;
            }
        }
    }

    public static boolean isAppForeground(final Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processes) {
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. The process name must equal the
            // app's main process name from ApplicationInfo, so a foreground secondary process of
            // the app does not count.
            if (runningAppProcessInfo.importance == 100
                    && runningAppProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isApkValid(Context context, String path) {
        String pkgName;
        try {
            // An archive is valid only when it parses and reports a non-empty package name. A null
            // result or an exception both map to false, so the Boolean returned is never null.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                pkgName = appInfo.packageName;
            } else {
                pkgName = "";
            }
        } catch (Exception e) {
            pkgName = "";
        }
        return !TextUtils.isEmpty(pkgName);
    }
}
