/*
 * Activity base that lazily creates one LoadingV2Dialog, shows or hides it on request, and
 * dismisses and drops it in onDestroy.
 */
package com.syvetor.business.activity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * 带加载弹窗的页面基类
 */
public class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    /**
     * 显示加载弹窗
     */
    public void showLoadingDialog() {
        // Showing is skipped once the activity is finishing, so no dialog is attached to a window
        // that is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        // Repeat calls while the dialog is visible do nothing, so calls do not stack dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载弹窗
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        // Cleared after dismissal so the dialog is not kept past destruction; a later show would
        // build a new one.
        loadingDialog = null;
        super.onDestroy();
    }
}
