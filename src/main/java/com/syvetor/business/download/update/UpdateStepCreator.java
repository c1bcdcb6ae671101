/*
 * Confirmation step shown before a download: a dialog whose buttons report confirm or cancel back
 * to the notifier.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import unnamed.UpdateNotifier;

/**
 * 下载前的确认步骤：弹窗询问是否下载，确认后开始下载，取消则结束本次下载。
 */
public class UpdateStepCreator extends UpdateNotifier {

    @Override
    public Dialog create(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("确定下载并安装该应用吗？")
                .setPositiveButton("下载", (d, which) -> onConfirm())
                .setNegativeButton("取消", (d, which) -> onCancel())
                .create();
        // Closing the dialog without a button, for example with the back key, still reports
        // cancel, so every way out ends in either onConfirm or onCancel.
        dialog.setOnCancelListener(d -> onCancel());
        return dialog;
    }
}
