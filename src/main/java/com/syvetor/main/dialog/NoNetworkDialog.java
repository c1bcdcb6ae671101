/*
 * Shows a no-network alert on a live Activity and makes sure the caller's callback still runs.
 * When no usable Activity is found, the callback runs at once. Otherwise it runs when the dialog
 * is dismissed, whether by either button or by the back key. The positive button only tries to
 * open the system wireless settings; it leaves the callback to the dismiss listener.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.NoNetworkCallback;

/**
 * 无网络提示弹窗：可打开系统网络设置；弹窗关闭时回调 {@link NoNetworkCallback#onDismiss()}。
 */
public class NoNetworkDialog {

    private NoNetworkDialog() {
    }

    /**
     * 显示弹窗；context 不是 Activity 时使用栈顶 Activity，没有可用的 Activity 时直接回调
     */
    public static void showNoNetworkDialog(Context context, final NoNetworkCallback callback) {
        // A null context skips the lookup. Otherwise ActivityUtils looks for the Activity behind
        // the context, and may find none (for example, for an application context), so the top
        // Activity is tried next.
        Activity activity = context == null ? null : ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // A finishing Activity cannot host a new window, so it is treated like having no Activity.
        // The callback still runs, so the caller is never left waiting.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onDismiss();
            }
            return;
        }
        final Activity host = activity;
        AlertDialog dialog = new AlertDialog.Builder(host)
                .setTitle("网络不可用")
                .setMessage("当前网络不可用，请检查网络设置后重试")
                .setPositiveButton("去设置", (d, which) -> {
                    // Launching settings can throw if nothing handles the action. The failure is
                    // only logged, and the dialog still dismisses as usual.
                    try {
                        host.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("知道了", null)
                .create();
        // The callback is set on dismissal rather than on the buttons, so it also runs after a
        // back press or an outside touch.
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
        dialog.show();
    }
}
