/*
 * Subclasses build the prompt, and the package-private setActions lets code in the same package
 * install both actions.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 下载前的更新提示（弹窗或通知）。用户确认时调 onConfirm 开始下载，取消时调 onCancel 结束这次更新。
 */
public abstract class UpdateNotifier {

    private Runnable confirmAction;
    private Runnable cancelAction;

    void setActions(Runnable confirmAction, Runnable cancelAction) {
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
    }

    /** 显示更新提示；返回要显示的弹窗，由自己展示（如通知）时返回 null */
    public abstract Dialog create(Activity activity);

    public void onConfirm() {
        // Both actions are cleared before one runs, so a prompt fires at most one of confirm or
        // cancel, once; later calls do nothing until setActions is called again.
        Runnable action = confirmAction;
        confirmAction = null;
        cancelAction = null;
        if (action != null) {
            action.run();
        }
    }

    public void onCancel() {
        Runnable action = cancelAction;
        confirmAction = null;
        cancelAction = null;
        if (action != null) {
            action.run();
        }
    }
}
